/*
 * Serves as a Retrofit Converter.Factory backed by two fixed lookup tables keyed by class. Each
 * factory method reduces the requested Type to a raw class, looks it up with an exact-key map get
 * and returns the stored value cast to Converter. requestBodyConverter reads the table held in
 * responseAdapters, and responseBodyConverter reads the one held in requestAdapters. Both tables
 * are built once in the constructor and never changed afterwards, so a given type resolves to the
 * same object for the life of the instance.
 */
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
import app.documents.DocumentsResponse;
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
import twofactor.AuthMethod;
import twofactor.AuthMethods;
import twofactor.TokenResult;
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
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import prospect.ProspectResponse;
import push.PushConfig;
import push.PushSettings;
import push.PushToken;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that looks up a converter by the raw type of the body being converted.
 * Types without an entry get {@code null}, so another factory handles them.
 */
public final class TypeAdapterRegistry extends Converter.Factory {

    /**
     * This is the table consulted by responseBodyConverter. Its keys are the classes of response
     * bodies, and its values are the objects returned by each class's companion or static
     * accessor. It is declared as a raw Map, so nothing checks at compile time that the values are
     * Converters; that check happens only as a cast when a lookup succeeds.
     */
    private final Map requestAdapters;
    /**
     * This is the table consulted by requestBodyConverter, so its keys are the types of values
     * passed as request bodies, including String and Map. A class can appear in both tables with
     * different values, LoanScenario for example, so the direction of the call decides which value
     * is used.
     */
    private final Map responseAdapters;

    /**
     * Builds both tables eagerly, so every accessor listed below runs when the registry is
     * constructed, and an exception thrown by any of them fails the constructor.
     */
    public TypeAdapterRegistry() {
        // mapOf keeps insertion order. For a key given more than once it keeps the value of the
        // last pair, so classes listed twice, such as PdfMetaData and ProspectResponse, end up
        // with one entry each. Keys are Class objects compared by equality, so an entry matches
        // only that exact class, and a subclass or implementing class of a listed type finds
        // nothing. The Map.class entry therefore serves bodies declared as Map or Map<K, V>, but
        // not a type declared as HashMap.
        this.requestAdapters = MapsKt.mapOf(
                TuplesKt.to(AuthenticationFlag.class, AuthenticationFlag.Companion.getParser()),
                TuplesKt.to(AuthenticationAttempt.class, AuthenticationAttempt.Companion.getSerializer()),
                TuplesKt.to(AuthPingResponse.class, AuthPingResponse.Companion.getCreator()),
                TuplesKt.to(DocumentsResponse.class, DocumentsResponse.Companion.getConverter()),
                TuplesKt.to(SSOData.class, SSOData.Companion.getSerializer()),
                TuplesKt.to(Session.class, Session.Companion.getParserFlow()),
                TuplesKt.to(PushToken.class, PushToken.Companion.getSerializer()),
                TuplesKt.to(ActivationLookup.class, ActivationLookup.Companion.getCreator()),
                TuplesKt.to(LOProfile.class, LOProfile.Companion.getResponseConverter()),
                TuplesKt.to(ContactsResponse.class, ContactsResponse.Companion.getSerializer()),
                TuplesKt.to(PagedContactsResponse.class, PagedContactsResponse.Companion.getParserDescriptor()),
                TuplesKt.to(AbstractContact.PartnerContact.class, AbstractContact.PartnerContact.Companion.getLazy()),
                TuplesKt.to(AbstractContact.LOContact.class, AbstractContact.LOContact.Companion.getLazy()),
                TuplesKt.to(AbstractContact.AppUserContact.class, AbstractContact.AppUserContact.Companion.getIdLazy()),
                TuplesKt.to(CreditReport.class, CreditReport.Companion.getParserDescriptor()),
                TuplesKt.to(CreditReportStatus.class, CreditReportStatus.Companion.getSerializer()),
                TuplesKt.to(CreditReportsResponse.class, CreditReportsResponse.Companion.getSerializer()),
                TuplesKt.to(ShareTarget.class, ShareTarget.Companion.getSerializer()),
                TuplesKt.to(app.contacts3.ContactInfo.class, app.contacts3.ContactInfo.Companion.getParser()),
                TuplesKt.to(Loan2.LocalLoan.class, Loan2.LocalLoan.instance.serializer()),
                TuplesKt.to(Loan2.RemoteLoan.class, Loan2.RemoteLoan.instance.serializer()),
                TuplesKt.to(AllLoans.class, AllLoans.Companion.getSerializer()),
                TuplesKt.to(LoanApp.class, LoanApp.Companion.getSerializer()),
                TuplesKt.to(LoanAppsResponse.class, LoanAppsResponse.Companion.getCONVERTER()),
                TuplesKt.to(LoanAppStatus.class, LoanAppStatus.Companion.getDescriptor()),
                TuplesKt.to(LoanAppUrlResponse.class, LoanAppUrlResponse.Companion.getFlow()),
                TuplesKt.to(LinkResult.class, LinkResult.Companion.serializer()),
                TuplesKt.to(ExpertList.class, ExpertList.Companion.getCreator()),
                TuplesKt.to(PdfMetaData.class, PdfMetaData.Factory.getParserState()),
                TuplesKt.to(AssignmentRedirectResponse.class, AssignmentRedirectResponse.Companion.getPARSER_PROVIDER()),
                TuplesKt.to(VoaOrderStatus.class, VoaOrderStatus.Companion.getSerializer()),
                TuplesKt.to(AssignmentsResponse.class, AssignmentsResponse.Companion.getSerializer()),
                TuplesKt.to(Assignment2.class, Assignment2.CREATOR.getSerializer()),
                TuplesKt.to(Map.class, RequestBodies.Companion.getResponseMapper()),
                TuplesKt.to(LoanScenario.class, LoanScenario.mapper.getFieldParserLazy()),
                TuplesKt.to(LoanAppResponse.class, LoanAppResponse.Companion.getSerializer()),
                TuplesKt.to(LetterEmailResponse.class, LetterEmailResponse.Companion.getParserFlow()),
                TuplesKt.to(LetterParameterResponse.class, LetterParameterResponse.Companion.getParserFlow()),
                TuplesKt.to(Quote.class, Quote.Companion.serializer()),
                TuplesKt.to(SearchResult.class, SearchResult.Companion.serializer()),
                TuplesKt.to(FeeList.class, FeeList.Companion.serializer()),
                TuplesKt.to(GlossaryList.class, GlossaryList.Companion.getSerializer()),
                TuplesKt.to(CountyCalcConfig.class, CountyCalcConfig.Companion.getLazyParser()),
                TuplesKt.to(DocumentMetadata.class, DocumentMetadata.Companion.getSerializer()),
                TuplesKt.to(LoanAppSaveResponse.class, LoanAppSaveResponse.Companion.getDescriptor()),
                TuplesKt.to(RemoteLoanMilestoneEventsResponse.class, RemoteLoanMilestoneEventsResponse.Companion.getDescriptor()),
                TuplesKt.to(VoaUrl.class, VoaUrl.Companion.getSerializer()),
                TuplesKt.to(PdfMetaData.class, PdfMetaData.Factory.getParserState()),
                TuplesKt.to(ProspectResponse.class, ProspectResponse.Companion.getMapFlow()),
                TuplesKt.to(LoanPayload.class, LoanPayload.Companion.getSerializer()),
                TuplesKt.to(LoanFormStatus.class, LoanFormStatus.Companion.getSerializer()),
                TuplesKt.to(CustomFormRequest.class, CustomFormRequest.Companion.getParserDescriptor()),
                TuplesKt.to(ApiBaseUrlList.class, ApiBaseUrlList.Companion.getParserProvider()),
                TuplesKt.to(ProspectResponse.class, ProspectResponse.Companion.getMapFlow()),
                TuplesKt.to(CustomLoanFiltersResponse.class, CustomLoanFiltersResponse.Companion.getParserFlow()),
                TuplesKt.to(VoaResponse.class, VoaResponse.Statics.getPARSER_PROVIDER()),
                TuplesKt.to(VoaOrderResponse.class, VoaOrderResponse.Companion.getSerializer()),
                TuplesKt.to(AuthMethods.class, AuthMethods.Companion.getSerializer()),
                TuplesKt.to(AuthMethod.class, AuthMethod.Companion.getSerializer()),
                TuplesKt.to(TokenResult.class, TokenResult.Companion.getSerializer()),
                TuplesKt.to(SyncStatus.class, SyncStatus.Companion.getSyncStatusState()),
                TuplesKt.to(AttachmentResponse.class, AttachmentResponse.Companion.getJsonMapper()),
                TuplesKt.to(ChatAttachmentResponse.class, ChatAttachmentResponse.Companion.getSerializer()),
                TuplesKt.to(SwitchContext.class, SwitchContext.Companion.getSerializer()),
                TuplesKt.to(ThemeInfo.class, ThemeInfo.Companion.getThemeInfoFlow()));

        // Nested types such as AbstractContact.PartnerContact are keyed by their own class, so a
        // body declared as the outer AbstractContact type has no entry. String.class lets a plain
        // string body parameter get its converter from this table.
        this.responseAdapters = MapsKt.mapOf(
                TuplesKt.to(ContactMessage.class, ContactMessage.Companion.getMapperLazy()),
                TuplesKt.to(LoanAppReturnRequest.class, LoanAppReturnRequest.Companion.getSerializer()),
                TuplesKt.to(CreditReportBase.class, CreditReportBase.Companion.getSerializer()),
                TuplesKt.to(DeviceAuth.class, DeviceAuth.Companion.getLazyParams()),
                TuplesKt.to(AppraisalHistoryEvent.class, AppraisalHistoryEvent.Companion.getCONVERTER()),
                TuplesKt.to(LoanDescriptors.class, LoanDescriptors.Companion.getDescriptor()),
                TuplesKt.to(ExpertRequest.class, ExpertRequest.Companion.getCreator()),
                TuplesKt.to(DeleteLinksRequest.class, DeleteLinksRequest.Companion.getSerializer()),
                TuplesKt.to(UpdateLinksRequest.class, UpdateLinksRequest.Companion.getPayloadMapper()),
                TuplesKt.to(AbstractContact.PartnerContact.class, AbstractContact.PartnerContact.Companion.getReference()),
                TuplesKt.to(PushConfig.class, PushConfig.Companion.getSerializer()),
                TuplesKt.to(ShareByEmailRequest.class, ShareByEmailRequest.Companion.getDescriptor()),
                TuplesKt.to(app.contacts3.ContactInfo.class, app.contacts3.ContactInfo.Companion.getSerializer()),
                TuplesKt.to(contacts.ContactTagsRequest.class, contacts.ContactTagsRequest.Companion.getSerializer()),
                TuplesKt.to(StatsPayload.class, StatsPayload.Companion.getToMapFunction()),
                TuplesKt.to(Map.class, RequestBodies.Companion.getMapBodyFactory()),
                TuplesKt.to(LoanScenario.class, LoanScenario.mapper.getStateSerializer()),
                TuplesKt.to(LetterEmailResponse.class, LetterEmailResponse.Companion.getMapFlow()),
                TuplesKt.to(LetterParameterResponse.class, LetterParameterResponse.Companion.getMapFlow()),
                TuplesKt.to(LoanRequirementRequest.class, LoanRequirementRequest.Companion.getRequestConverter()),
                TuplesKt.to(String.class, RequestBodies.Companion.getStringBodyFactory()),
                TuplesKt.to(PushSettings.class, PushSettings.Companion.getSerializer()),
                TuplesKt.to(app.activation.ActivationRequest.class, app.activation.ActivationRequest.Companion.getSerializer()),
                TuplesKt.to(DocUploadRequest.class, DocUploadRequest.Companion.getFieldMapper()),
                TuplesKt.to(ProspectPost.class, ProspectPost.Companion.getMapper()),
                TuplesKt.to(LazyHolder.class, LazyHolder.Companion.getCONVERTER()),
                TuplesKt.to(AttachmentRequest.class, AttachmentRequest.Companion.getMapper()),
                TuplesKt.to(ChatAttachmentRequest.class, ChatAttachmentRequest.Companion.getSerializer()),
                TuplesKt.to(DeleteClientFromPartnerRequest.class, DeleteClientFromPartnerRequest.Companion.getSerializer()));
    }

    /**
     * Retrofit calls this for each body parameter. The two annotation arrays are the parameter's
     * and the method's, and neither they nor retrofit affect the result here.
     */
    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        Type rawType;
        // A generic type such as Map<String, Object> is reduced to its raw class Map so it can
        // match a key. Type arguments are discarded, so List<Quote> becomes List and finds no
        // entry even though Quote is listed.
        if (type instanceof ParameterizedType) {
            rawType = ((ParameterizedType) type).getRawType();
        } else if (type != null) {
            rawType = type;
        } else {
            // A null type returns at once without touching the map.
            return null;
        }
        // Example: a body parameter of type String gives rawType String.class, which has an entry
        // here, so that entry is returned. A parameter of type Quote has an entry only in
        // requestAdapters and gets null. A stored value that is not a Converter raises
        // ClassCastException at this cast.
        return (Converter) responseAdapters.get(rawType);
    }

    /**
     * Retrofit calls this for each method's declared return body type. The annotations and
     * retrofit are not read, so the type alone decides the result.
     */
    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Type rawType;
        // Same raw-type reduction as for request bodies: Map<String, String>, for example, becomes
        // Map and finds the entry built from RequestBodies.Companion.getResponseMapper().
        if (type instanceof ParameterizedType) {
            rawType = ((ParameterizedType) type).getRawType();
        } else if (type != null) {
            rawType = type;
        } else {
            return null;
        }
        // Example: a declared return type Quote maps to the value from
        // Quote.Companion.serializer(). String appears only in responseAdapters, so a String
        // return type returns null here, and the same cast rule applies to any value found.
        return (Converter) requestAdapters.get(rawType);
    }
}
