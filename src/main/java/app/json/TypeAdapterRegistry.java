package app.json;

import app.api.model.ApiBaseUrlList;
import app.auth.ActivationLookup;
import app.auth.AuthPingResponse;
import app.auth.AuthenticationAttempt;
import app.auth.AuthenticationFlag;
import app.auth.ExpertList;
import app.auth.ExpertRequest;
import app.auth.SSOData;
import app.auth.Session;
import app.auth.SwitchContext;
import app.auth.ThemeInfo;
import app.chat.ChatAttachmentRequest;
import app.chat.ChatAttachmentResponse;
import app.contacts3.ProspectPost;
import app.contacts3.ShareTarget;
import app.credit.CreditReport;
import app.credit.CreditReportBase;
import app.credit.CreditReportStatus;
import app.credit.CreditReportsResponse;
import app.di.providers.StatsPayload;
import app.documents.DocUploadRequest;
import app.documents.DocumentMetadata;
import app.eligibility.FeeList;
import app.eligibility.Quote;
import app.eligibility.SearchResult;
import app.loan.AllLoans;
import app.loan.AppraisalHistoryEvent;
import app.loan.Assignment2;
import app.loan.AssignmentRedirectResponse;
import app.loan.AssignmentsResponse;
import app.loan.CountyCalcConfig;
import app.loan.CustomLoanFiltersResponse;
import app.loan.DeviceAuth;
import app.loan.LazyHolder;
import app.loan.LetterEmailResponse;
import app.loan.LetterParameterResponse;
import app.loan.Loan2;
import app.loan.LoanApp;
import app.loan.LoanAppResponse;
import app.loan.LoanAppReturnRequest;
import app.loan.LoanAppSaveResponse;
import app.loan.LoanAppStatus;
import app.loan.LoanAppUrlResponse;
import app.loan.LoanAppsResponse;
import app.loan.LoanDescriptors;
import app.loan.LoanPayload;
import app.loan.LoanRequirementRequest;
import app.loan.RemoteLoanMilestoneEventsResponse;
import app.loan.VoaOrderResponse;
import app.loan.VoaOrderStatus;
import app.loan.VoaResponse;
import app.loan.VoaUrl;
import app.model.CustomFormRequest;
import app.model.LoanFormStatus;
import app.model.LoanScenario;
import app.pdf.PdfMetaData;
import authmethods.AuthMethod;
import authmethods.AuthMethods;
import authmethods.TokenResult;
import com.ralmetia.chat.models.AttachmentRequest;
import com.ralmetia.chat.models.AttachmentResponse;
import contacts.AbstractContact;
import contacts.ContactMessage;
import contacts.ContactsResponse;
import contacts.DeleteClientFromPartnerRequest;
import contacts.DeleteLinksRequest;
import contacts.LinkResult;
import contacts.LOProfile;
import contacts.PagedContactsResponse;
import contacts.ShareByEmailRequest;
import contacts.SyncStatus;
import contacts.UpdateLinksRequest;
import glossary.GlossaryList;
import hl.w_2;
import il.o0_2;
import prospect.ProspectResponse;
import push.PushConfig;
import push.PushSettings;
import push.PushToken;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import vp.Converter;
import vp.Retrofit;

/**
 * Converter factory that looks up a converter by the raw type of the body being converted.
 * Types without an entry get {@code null}, so another factory handles them.
 */
public final class TypeAdapterRegistry extends Converter.Factory {

    /**
     * Read only by responseBodyConverter, so this map supplies converters for bodies read from
     * responses. Keys are matched by equality against the raw type, so a subclass of a listed
     * class finds no entry.
     */
    private final Map requestAdapters;
    /**
     * Read only by requestBodyConverter, so this map supplies converters for bodies written into
     * requests, including the plain String and Map entries.
     */
    private final Map responseAdapters;

    public TypeAdapterRegistry() {
        // PdfMetaData and ProspectResponse each appear twice here with the same expression.
        // PartnerContact, Map, LoanScenario, LetterEmailResponse and LetterParameterResponse also
        // appear in responseAdapters with a different source, so reading and writing those types
        // use separate converters.
        this.requestAdapters = o0_2.k(
                w_2.a(AuthenticationFlag.class, AuthenticationFlag.Companion.serializer()),
                w_2.a(AuthenticationAttempt.class, AuthenticationAttempt.Companion.serializer()),
                w_2.a(AuthPingResponse.class, AuthPingResponse.companion.serializer()),
                w_2.a(SSOData.class, SSOData.Companion.serializer()),
                w_2.a(Session.class, Session.Companion.serializer()),
                w_2.a(PushToken.class, PushToken.companion.serializer()),
                w_2.a(ActivationLookup.class, ActivationLookup.companion.serializer()),
                w_2.a(LOProfile.class, LOProfile.companion.serializer()),
                w_2.a(ContactsResponse.class, ContactsResponse.companion.serializer()),
                w_2.a(PagedContactsResponse.class, PagedContactsResponse.COMPANION.serializer()),
                w_2.a(AbstractContact.PartnerContact.class, AbstractContact.PartnerContact.Companion21.getContactLazy()),
                w_2.a(AbstractContact.LOContact.class, AbstractContact.LOContact.Companion19.serializer()),
                w_2.a(AbstractContact.AppUserContact.class, AbstractContact.AppUserContact.Companion16.serializer()),
                w_2.a(CreditReport.class, CreditReport.Companion.getParserDescriptor()),
                w_2.a(CreditReportStatus.class, CreditReportStatus.companion.serializer()),
                w_2.a(CreditReportsResponse.class, CreditReportsResponse.companion.serializer()),
                w_2.a(ShareTarget.class, ShareTarget.companion.serializer()),
                w_2.a(Loan2.LocalLoan.class, Loan2.LocalLoan.instance.serializer()),
                w_2.a(Loan2.RemoteLoan.class, Loan2.RemoteLoan.instance.serializer()),
                w_2.a(AllLoans.class, AllLoans.Companion.serializer()),
                w_2.a(LoanApp.class, LoanApp.Companion.serializer()),
                w_2.a(LoanAppsResponse.class, LoanAppsResponse.companion.serializer()),
                w_2.a(LoanAppStatus.class, LoanAppStatus.companion.serializer()),
                w_2.a(LoanAppUrlResponse.class, LoanAppUrlResponse.COMPANION.serializer()),
                w_2.a(LinkResult.class, LinkResult.companion.serializer()),
                w_2.a(ExpertList.class, ExpertList.companion.serializer()),
                w_2.a(PdfMetaData.class, PdfMetaData.Companion.serializer()),
                w_2.a(AssignmentRedirectResponse.class, AssignmentRedirectResponse.Companion.serializer()),
                w_2.a(VoaOrderStatus.class, VoaOrderStatus.companion.serializer()),
                w_2.a(AssignmentsResponse.class, AssignmentsResponse.companion.serializer()),
                w_2.a(Assignment2.class, Assignment2.CREATOR.serializer()),
                w_2.a(Map.class, RequestBodies.companion2.getResponseMapper()),
                w_2.a(LoanScenario.class, LoanScenario.mapper.getFieldParserLazy()),
                w_2.a(LoanAppResponse.class, LoanAppResponse.companion.serializer()),
                w_2.a(LetterEmailResponse.class, LetterEmailResponse.Companion.getParserFlow()),
                w_2.a(LetterParameterResponse.class, LetterParameterResponse.Companion.getParserFlow()),
                w_2.a(Quote.class, Quote.Companion.serializer()),
                w_2.a(SearchResult.class, SearchResult.Companion.serializer()),
                w_2.a(FeeList.class, FeeList.Companion.serializer()),
                w_2.a(GlossaryList.class, GlossaryList.companion.serializer()),
                w_2.a(CountyCalcConfig.class, CountyCalcConfig.Companion.serializer()),
                w_2.a(DocumentMetadata.class, DocumentMetadata.companion.serializer()),
                w_2.a(LoanAppSaveResponse.class, LoanAppSaveResponse.companion.serializer()),
                w_2.a(RemoteLoanMilestoneEventsResponse.class, RemoteLoanMilestoneEventsResponse.Companion.serializer()),
                w_2.a(VoaUrl.class, VoaUrl.companion.serializer()),
                w_2.a(PdfMetaData.class, PdfMetaData.Companion.serializer()),
                w_2.a(ProspectResponse.class, ProspectResponse.Companion.getParserFlow()),
                w_2.a(LoanPayload.class, LoanPayload.companion.serializer()),
                w_2.a(LoanFormStatus.class, LoanFormStatus.companion.serializer()),
                w_2.a(CustomFormRequest.class, CustomFormRequest.Companion.getParserDescriptor()),
                w_2.a(ApiBaseUrlList.class, ApiBaseUrlList.companion.serializer()),
                w_2.a(ProspectResponse.class, ProspectResponse.Companion.getParserFlow()),
                w_2.a(CustomLoanFiltersResponse.class, CustomLoanFiltersResponse.Companion.serializer()),
                w_2.a(VoaResponse.class, VoaResponse.Companion.serializer()),
                w_2.a(VoaOrderResponse.class, VoaOrderResponse.companion.serializer()),
                w_2.a(AuthMethods.class, AuthMethods.companion.serializer()),
                w_2.a(AuthMethod.class, AuthMethod.companion.serializer()),
                w_2.a(TokenResult.class, TokenResult.companion.serializer()),
                w_2.a(SyncStatus.class, SyncStatus.Companion.serializer()),
                w_2.a(AttachmentResponse.class, AttachmentResponse.companion.serializer()),
                w_2.a(ChatAttachmentResponse.class, ChatAttachmentResponse.Companion.serializer()),
                w_2.a(SwitchContext.class, SwitchContext.Companion.serializer()),
                w_2.a(ThemeInfo.class, ThemeInfo.Companion.serializer()));

        // Adding a type here only makes it writable as a request body; reading it from a response
        // needs its own entry in requestAdapters.
        this.responseAdapters = o0_2.k(
                w_2.a(ContactMessage.class, ContactMessage.Companion.serializer()),
                w_2.a(LoanAppReturnRequest.class, LoanAppReturnRequest.Companion.serializer()),
                w_2.a(CreditReportBase.class, CreditReportBase.companion.serializer()),
                w_2.a(DeviceAuth.class, DeviceAuth.companion.serializer()),
                w_2.a(AppraisalHistoryEvent.class, AppraisalHistoryEvent.Companion.serializer()),
                w_2.a(LoanDescriptors.class, LoanDescriptors.companion.serializer()),
                w_2.a(ExpertRequest.class, ExpertRequest.companion.serializer()),
                w_2.a(DeleteLinksRequest.class, DeleteLinksRequest.factory.serializer()),
                w_2.a(UpdateLinksRequest.class, UpdateLinksRequest.companion.serializer()),
                w_2.a(AbstractContact.PartnerContact.class, AbstractContact.PartnerContact.Companion21.getMutableRef()),
                w_2.a(PushConfig.class, PushConfig.companion.serializer()),
                w_2.a(ShareByEmailRequest.class, ShareByEmailRequest.companion.serializer()),
                w_2.a(StatsPayload.class, StatsPayload.Companion.serializer()),
                w_2.a(Map.class, RequestBodies.companion2.getMapBodyFactory()),
                w_2.a(LoanScenario.class, LoanScenario.mapper.getStateSerializer()),
                w_2.a(LetterEmailResponse.class, LetterEmailResponse.Companion.getMapFlow()),
                w_2.a(LetterParameterResponse.class, LetterParameterResponse.Companion.getMapFlow()),
                w_2.a(LoanRequirementRequest.class, LoanRequirementRequest.Companion.serializer()),
                w_2.a(String.class, RequestBodies.companion2.getStringBodyFactory()),
                w_2.a(PushSettings.class, PushSettings.companion.serializer()),
                w_2.a(DocUploadRequest.class, DocUploadRequest.companion.serializer()),
                w_2.a(ProspectPost.class, ProspectPost.Companion.serializer()),
                w_2.a(LazyHolder.class, LazyHolder.Companion.serializer()),
                w_2.a(AttachmentRequest.class, AttachmentRequest.Companion.serializer()),
                w_2.a(ChatAttachmentRequest.class, ChatAttachmentRequest.Companion.serializer()),
                w_2.a(DeleteClientFromPartnerRequest.class, DeleteClientFromPartnerRequest.factory.serializer()));
    }

    /**
     * Only the raw type is matched and generic arguments are dropped: Map<String, Object> and
     * Map<String, List<String>> both resolve to the single Map entry.
     */
    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        Type rawType;
        // GenericArrayType, WildcardType and TypeVariable are not ParameterizedType and pass
        // through unchanged; they never equal a Class key, so they get null.
        if (type instanceof ParameterizedType) {
            rawType = ((ParameterizedType) type).getRawType();
        } else if (type != null) {
            rawType = type;
        } else {
            // A null type yields null without a lookup, leaving it to the next factory.
            return null;
        }
        // The cast assumes every stored value is a Converter; any other value throws
        // ClassCastException here, not when the map is built.
        return (Converter) responseAdapters.get(rawType);
    }

    /**
     * Same lookup as requestBodyConverter but against requestAdapters. Only the outer class
     * counts: List<Quote> resolves to List, which has no entry, so it returns null even though
     * Quote is listed.
     */
    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Type rawType;
        if (type instanceof ParameterizedType) {
            rawType = ((ParameterizedType) type).getRawType();
        } else if (type != null) {
            rawType = type;
        } else {
            return null;
        }
        return (Converter) requestAdapters.get(rawType);
    }
}
