package app.di;

import com.ralmetia.GlobalApplication;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;
import com.ralmetia.borrower.ui.LoanTeamBottomSheet;
import com.ralmetia.chat.views.MessageEntryView;
import com.ralmetia.compensafe.controllers.CompensafeActivity;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;
import com.ralmetia.loans.client.views.DynamicLetterWebView;
import com.ralmetia.messages.controllers.MessagesActivity;
import com.ralmetia.rss.controllers.RssDetailActivity;
import com.ralmetia.rss.controllers.RssFeedFragment;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.share.controllers.ChooseContactActivity;
import com.ralmetia.underwriting.views.AUSActivity;
import com.ralmetia.underwriting.views.AUSFindingsActivity;

import app.contacts2.h0_2;
import app.contacts2.u0_2;

import app.loans.l1_2;
import app.loans.m1_2;
import app.loans.n1_2;
import app.loans.o0_2;
import app.loans.x0_2;
import app.loans.z1_2;

import app.profile.z0_2;

import app.auth2.r0_2;
import app.auth2.v0_2;

import app.data.loans.y0_2;

public abstract class DaggerAppComponent {
  /**
   * Holds one provider field per binding. initialize and then initialize2 fill the fields, and the
   * inject and create methods read them. No field is final, so reading one before both setup
   * methods have run gets null, and calling get() on it throws NullPointerException.
   */
  private static final class AppComponentImpl implements ve.a_2 {
    private dl.a_2 A;
    private dl.a_2 A0;
    private dl.a_2 B;
    private dl.a_2 B0;
    private dl.a_2 C;
    private dl.a_2 C0;
    private dl.a_2 D;
    private dl.a_2 D0;
    private dl.a_2 E;
    private dl.a_2 E0;
    private dl.a_2 F;
    private dl.a_2 F0;
    private dl.a_2 G;
    private dl.a_2 G0;
    private dl.a_2 H;
    private dl.a_2 H0;
    private dl.a_2 I;
    private dl.a_2 I0;
    private dl.a_2 J;
    private dl.a_2 J0;
    private dl.a_2 K;
    private dl.a_2 K0;
    private dl.a_2 L;
    private dl.a_2 L0;
    private dl.a_2 M;
    private dl.a_2 M0;
    private dl.a_2 N;
    private dl.a_2 N0;
    private dl.a_2 O;
    private dl.a_2 O0;
    private dl.a_2 P;
    private dl.a_2 P0;
    private dl.a_2 Q;
    private dl.a_2 Q0;
    private dl.a_2 R;
    private dl.a_2 R0;
    private dl.a_2 S;
    private dl.a_2 S0;
    private dl.a_2 T;
    private dl.a_2 T0;
    private dl.a_2 U;
    private dl.a_2 U0;
    private dl.a_2 V;
    private dl.a_2 V0;
    private dl.a_2 W;
    private dl.a_2 W0;
    private dl.a_2 X;
    private dl.a_2 X0;
    private dl.a_2 Y;
    private dl.a_2 Y0;
    private dl.a_2 Z;
    private dl.a_2 Z0;
    private dl.a_2 a0;
    private dl.a_2 a1;
    private dl.a_2 b;
    private dl.a_2 b0;
    private dl.a_2 b1;
    private dl.a_2 c;
    private dl.a_2 c0;
    private dl.a_2 c1;
    private dl.a_2 d;
    private dl.a_2 d0;
    private dl.a_2 d1;
    private dl.a_2 e;
    private dl.a_2 e0;
    private dl.a_2 e1;
    private dl.a_2 f;
    private dl.a_2 f0;
    private dl.a_2 g;
    private dl.a_2 g0;
    private dl.a_2 h;
    private dl.a_2 h0;
    private dl.a_2 i;
    private dl.a_2 i0;
    private dl.a_2 j;
    private dl.a_2 j0;
    private dl.a_2 k;
    private dl.a_2 k0;
    private dl.a_2 l;
    private dl.a_2 l0;
    private dl.a_2 m;
    private dl.a_2 m0;
    private dl.a_2 n;
    private dl.a_2 n0;
    private dl.a_2 o;
    private dl.a_2 o0;
    private dl.a_2 p;
    private dl.a_2 p0;
    private dl.a_2 q;
    private dl.a_2 q0;
    private dl.a_2 r;
    private dl.a_2 r0;
    private dl.a_2 s;
    private dl.a_2 s0;
    private dl.a_2 t_2;
    private dl.a_2 t0;
    private dl.a_2 u;
    private dl.a_2 u0;
    private dl.a_2 v;
    private dl.a_2 v0;
    private dl.a_2 w;
    private dl.a_2 w0;
    private dl.a_2 x;
    private dl.a_2 x0;
    private dl.a_2 y;
    private dl.a_2 y0;
    private dl.a_2 z;
    private dl.a_2 z0;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Returns the same instance it was given. The me.e_2 a/b/c trio (o, m, e) recurs in every
     * inject method for types that take it, so a new shared dependency has to be added to each of
     * those methods.
     */
    private mf.c_2 injectBaseFragmentMembers(mf.c_2 instance) {
      me.e_2.a(instance, (te.e_2) o.get());
      me.e_2.b(instance, (ie.c_2) m.get());
      // Every field is typed dl.a_2, so each get() result is cast. A cast to the wrong type still
      // compiles and only fails at runtime with ClassCastException.
      me.e_2.c(instance, (v0_2) e.get());
      mf.d_2.a(instance, (dh.k_2) t0.get());
      mf.d_2.b(instance, (nc.x_2) d.get());
      return instance;
    }

    /**
     * Builds a new l1_2 on each call. Only its arguments come from the stored providers.
     */
    private l1_2 createMessageHelper() {
      return new l1_2((ie.c_2) m.get(), (te.e_2) o.get(), (o0_2) c0.get(), (dh.k_2) t0.get(), (v0_2) e.get());
    }

    // Builds the scoped providers; each one may depend on providers set up before it.
    private void initialize(ve.b_2 applicationModule, j_2 repositoryModule, o_2 contextModule,
        d_2 configModule, q_2 networkModule, s_2 databaseModule) {
      // Java evaluates arguments left to right, so b is assigned inside this expression before c's
      // provider is built. Most later lines read b, so this line must stay first.
      c = wk.a_2.b(p_2.a(contextModule, b = wk.a_2.b(c_2.a(applicationModule))));
      e = wk.a_2.b(nc.w0_2.a(d = wk.a_2.b(nc.y_2.a(b))));
      f = wk.a_2.b(oe.f_2.a(b));
      g = wk.a_2.b(te.i_2.a(b));
      h = wk.a_2.b(nc.w_2.a());
      i = wk.a_2.b(se.b_2.a(b, d, h, f));
      // j is assigned inside this line and read again by S0 further down.
      k = wk.a_2.b(re.d_2.a(j = wk.a_2.b(re.j_2.a())));
      // l is assigned here and read later by T, so this line must stay above T's.
      m = wk.a_2.b(ie.d_2.a(l = wk.a_2.b(r_2.a(networkModule, i, k))));
      n = wk.a_2.b(nc.f_2.a(b, f, m));
      o = wk.a_2.b(te.f_2.a(b, c, d, e, f, g, n));
      p = wk.a_2.b(we.e_2.a(b, m));
      q = wk.a_2.b(de.c1_2.a(b, f));
      r = wk.a_2.b(k_2.a(repositoryModule, b, f, d, m, q));
      s = wk.a_2.b(z0_2.a(b));
      t_2 = wk.a_2.b(ge.x0_2.a(f, s, m, d, b));
      u = wk.a_2.b(i_2.a(configModule));
      v = wk.a_2.b(ge.m_2.a(b, m, r, o, t_2, u));
      // The innermost assignment runs first, giving w, then x, then y. Lines for B, Y and a0 read
      // w, so this line has to stay above them.
      y = wk.a_2.b(h0_2.a(x = wk.a_2.b(w_2.a(databaseModule, w = wk.a_2.b(f0_2.a(databaseModule, b))))));
      z = wk.a_2.b(de.a1_2.a(f));
      A = wk.a_2.b(y0_2.a(f));
      C = wk.a_2.b(wg.d0_2.a(B = wk.a_2.b(z_2.a(databaseModule, w))));
      D = wk.a_2.b(h_2.a(configModule));
      E = wk.a_2.b(wg.k0_2.a(A, m, C, y, e, D, f, b));
      F = wk.a_2.b(wi.d_2.a(b, y, o));
      G = wk.a_2.b(de.y0_2.a(b, m, y, z, E, F, r, o, d, e));
      // Unlike every other assignment in this method, H is not passed through wk.a_2.b. Q, I0 and
      // c1 read it.
      H = dh.b1_2.a(e);
      J = wk.a_2.b(t.a(databaseModule, I = wk.a_2.b(e0_2.a(databaseModule, b))));
      L = wk.a_2.b(u_2.a(databaseModule, K = wk.a_2.b(v_2.a(databaseModule, b))));
      M = wk.a_2.b(com.ralmetia.chat.utils.e_2.a(m, L));
      O = wk.a_2.b(a0_2.a(databaseModule, N = wk.a_2.b(b0_2.a(databaseModule, b))));
      P = wk.a_2.b(th.y_2.a(b, m, d, O, f, o));
      Q = wk.a_2.b(ye.b_2.a(e, H, J, M, P, b));
      R = wk.a_2.b(nc.k_2.a(b));
      S = wk.a_2.b(nc.m_2.a(b, R, d, o));
      T = wk.a_2.b(n1_2.a(b, l));
      U = wk.a_2.b(ye.y_2.a(b));
      V = wk.a_2.b(f_2.a(configModule));
      W = wk.a_2.b(wg.w0_2.a(b, f, C, D, V, A, m));
      X = wk.a_2.b(g_2.a(configModule));
      Y = wk.a_2.b(x_2.a(databaseModule, w));
      Z = wk.a_2.b(wf.t.a(X, Y, m, d, o));
      b0 = wk.a_2.b(jf.l_2.a(a0 = wk.a_2.b(y_2.a(databaseModule, w)), m));
      c0 = wk.a_2.b(dh.r0_2.a(m, W, Z, b0, e, G, d));
      d0 = wk.a_2.b(ec.e_2.a(o, U, e, c0, m, S, f));
      e0 = wk.a_2.b(dh.y0_2.a(b, p, m, W, o, e));
      f0 = wk.a_2.b(dh.z_2.a());
      g0 = wk.a_2.b(wg.v_2.a(b, W, V, m, e, f0, d, o, f, A, z, D, C, y));
      h0 = wk.a_2.b(dh.q_2.a(b, f, d, m));
      i0 = wk.a_2.b(mi.f_2.a(b, f, d, m, o));
      j0 = wk.a_2.b(e_2.a(configModule));
      // k0 is set inside this line. n0, o0, r0 and s0 read it on the following lines.
      l0 = wk.a_2.b(ni.c_2.a(k0 = wk.a_2.b(mi.p_2.a())));
      n0 = wk.a_2.b(mi.l_2.a(m0 = wk.a_2.b(mi.x0_2.a()), k0));
      o0 = wk.a_2.b(mi.n_2.a(k0));
      p0 = wk.a_2.b(mi.v0_2.a(b));
      q0 = wk.a_2.b(mi.j_2.a(b, p0));
      r0 = wk.a_2.b(dh.t.a(k0, b, o));
      s0 = wk.a_2.b(mi.t0_2.a(k0, l0, n0, o0, b, q0, p0, o, r0));
      t0 = wk.a_2.b(dh.l_2.a(b, m, j0, s0));
      u0 = wk.a_2.b(ye.p_2.a(m, f, d, e));
      v0 = wk.a_2.b(dh.f2_2.a(r, e, o, e0, g0, h0, t_2, i0, p, P, t0, u0, f));
      w0 = wk.a_2.b(nc.u0_2.a(b, o, d, f, h, m, q, m));
      x0 = wk.a_2.b(oj.c_2.a(d, e, f));
      y0 = wk.a_2.b(z1_2.a(b, T));
      z0 = wk.a_2.b(th.t0_2.a(d, m, o));
      A0 = wk.a_2.b(com.ralmetia.chat.utils.y0_2.a(b, d, L, M, o, m));
      B0 = wk.a_2.b(com.ralmetia.chat.utils.k1_2.a(m, d, o, A0, L, b));
      C0 = wk.a_2.b(dh.x1_2.a(b, f));
      D0 = wk.a_2.b(bi.c_2.a(m, f));
      // Assigns E0, then F0, then G0. H0, d1 and injectCiMembers read G0.
      G0 = wk.a_2.b(di.d_2.a(F0 = wk.a_2.b(c0_2.a(databaseModule, E0 = wk.a_2.b(d0_2.a(databaseModule, b))))));
      // Every one of these arguments must already be assigned above. Moving this line earlier
      // would pass null for any field not yet set.
      H0 = wk.a_2.b(nc.r_2.a(h, e0, O, y, R, d, w0, z0, h0, m, B0, v0, f, o, s0, C0, D0, G0, g0, b0,
          t0, Z, t_2, f0, M, L, b));
      I0 = wk.a_2.b(ye.e_2.a(r, f, d, e, p, b, H, P));
      J0 = wk.a_2.b(cf.n_2.a(m, o, W, e0, b));
      K0 = wk.a_2.b(vf.q0_2.a());
      L0 = wk.a_2.b(mi.x_2.a(f, d, r0, s0, m, e));
      M0 = wk.a_2.b(ge.c_2.a(f));
      N0 = wk.a_2.b(ge.o_2.a(d));
      O0 = wk.a_2.b(nc.d_2.a(o, d, e, f, m, b));
      P0 = wk.a_2.b(nc.i_2.a(b, m));
      Q0 = wk.a_2.b(cg.e_2.a(b, f, m));
      R0 = wk.a_2.b(ge.w_2.a(e, p, f));
      S0 = wk.a_2.b(xh.i_2.a(b, o, m, j));
      T0 = wk.a_2.b(th.a0_2.a(b));
      U0 = wk.a_2.b(te.u_2.a(g, o, f, m));
      V0 = wk.a_2.b(dh.d_2.a(b, e, o));
      W0 = wk.a_2.b(dh.b0_2.a(f));
    }

    private ChooseContactActivity injectChooseContactActivity2(ChooseContactActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      ti.d_2.a(instance, (ge.k_2) v.get());
      ti.d_2.b(instance, (u0_2) G.get());
      ti.d_2.c(instance, (ge.f0_2) r.get());
      return instance;
    }

    private ValvoRioFolderFragment injectValvoRioFolderFragment2(
        ValvoRioFolderFragment instance) {
      me.i_2.a(instance, (te.e_2) o.get());
      zg.f_2.b(instance, (ScannerUtils) s0.get());
      zg.f_2.c(instance, (v0_2) e.get());
      zg.f_2.a(instance, (oe.d_2) f.get());
      uc.o_2.a(instance, (dh.k_2) t0.get());
      return instance;
    }

    private LoanRequirementBottomSheet injectLoanRequirementBottomSheet2(
        LoanRequirementBottomSheet instance) {
      xg.p2_2.c(instance, (te.e_2) o.get());
      xg.p2_2.d(instance, (v0_2) e.get());
      xg.p2_2.b(instance, (x0_2) e0.get());
      xg.p2_2.a(instance, (wf.s_2) Z.get());
      return instance;
    }

    private RssDetailActivity injectRssDetailActivity2(RssDetailActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      return instance;
    }

    private dh.p2_2 createPresenterFactory() {
      // Returns a new dh.p2_2 on every call, built from the current W, g0 and m providers.
      return new dh.p2_2((ie.c_2) m.get(), (wg.r0_2) W.get(), (wg.t) g0.get());
    }

    // Continues the provider setup started in initialize.
    private void initialize2(ve.b_2 applicationModule, j_2 repositoryModule, o_2 contextModule,
        d_2 configModule, q_2 networkModule, s_2 databaseModule) {
      X0 = wk.a_2.b(dh.e0_2.a(b, d, f, W0, m, e));
      Y0 = wk.a_2.b(ge.z_2.a(m, d, y));
      Z0 = wk.a_2.b(xd.c_2.a(m));
      a1 = wk.a_2.b(xd.g_2.a(I, m, Z0, b));
      b1 = wk.a_2.b(xd.e_2.a(I, b, a1));
      // c1 takes providers from both setup methods. Both must have run before this line executes.
      c1 = wk.a_2.b(th.o0_2.a(b, f, T, r, v0, d, m, o, e, A0, b1, e0, g0, B0, H));
      d1 = wk.a_2.b(di.o_2.a(b, r, m, G0, f));
      e1 = wk.a_2.b(hj.b_2.a(m));
    }

    private CombinedTermsAndConditionsActivity injectCombinedTermsActivity(
        CombinedTermsAndConditionsActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      kc.x0_2.a(instance, (r0_2) w0.get());
      return instance;
    }

    private ValvoRioMainFragment injectValvoRioMainFragment2(
        ValvoRioMainFragment instance) {
      me.i_2.a(instance, (te.e_2) o.get());
      zg.f_2.b(instance, (ScannerUtils) s0.get());
      zg.f_2.c(instance, (v0_2) e.get());
      zg.f_2.a(instance, (oe.d_2) f.get());
      uc.y_2.a(instance, (dh.k_2) t0.get());
      return instance;
    }

    private LoanTeamBottomSheet injectLoanTeamBottomSheet2(LoanTeamBottomSheet instance) {
      bd.f_2.a(instance, (ge.f0_2) r.get());
      bd.f_2.b(instance, (v0_2) e.get());
      return instance;
    }

    private RssFeedFragment injectRssFeedFragment2(RssFeedFragment instance) {
      me.i_2.a(instance, (te.e_2) o.get());
      ci.g_2.a(instance, (m1_2) T.get());
      return instance;
    }

    private AUSActivity injectAusActivity(AUSActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      mj.q_2.a(instance, (nc.x_2) d.get());
      mj.g_2.a(instance, (ye.x_2) U.get());
      return instance;
    }

    private lc.u_2 injectLcMembers(lc.u_2 instance) {
      me.e_2.a(instance, (te.e_2) o.get());
      me.e_2.b(instance, (ie.c_2) m.get());
      me.e_2.c(instance, (v0_2) e.get());
      lc.v_2.a(instance, (r0_2) w0.get());
      return instance;
    }

    private wc.h_2 injectWcMembers(wc.h_2 instance) {
      me.e_2.a(instance, (te.e_2) o.get());
      me.e_2.b(instance, (ie.c_2) m.get());
      me.e_2.c(instance, (v0_2) e.get());
      wc.i_2.b(instance, (ScannerUtils) s0.get());
      wc.i_2.a(instance, (mi.w_2) L0.get());
      return instance;
    }

    private vg.j_2 injectVgMembers(vg.j_2 instance) {
      me.e_2.a(instance, (te.e_2) o.get());
      me.e_2.b(instance, (ie.c_2) m.get());
      me.e_2.c(instance, (v0_2) e.get());
      return instance;
    }

    private ci.j_2 injectCiMembers(ci.j_2 instance) {
      // d1 is only assigned in initialize2, so this inject method depends on both setup methods
      // having run.
      ci.k_2.a(instance, (di.c_2) G0.get());
      ci.k_2.b(instance, (di.h_2) d1.get());
      return instance;
    }

    private com.ralmetia.aus.controllers.AUSActivity injectLegacyAusActivity(
        com.ralmetia.aus.controllers.AUSActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      return instance;
    }

    private CompensafeActivity injectCompensafeActivity2(CompensafeActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      return instance;
    }

    private sf.d_2 injectSfMembers(sf.d_2 instance) {
      me.e_2.a(instance, (te.e_2) o.get());
      me.e_2.b(instance, (ie.c_2) m.get());
      me.e_2.c(instance, (v0_2) e.get());
      return instance;
    }

    private MessageEntryView injectMessageEntryView2(MessageEntryView instance) {
      td.h_2.a(instance, (m1_2) T.get());
      td.h_2.b(instance, (nc.x_2) d.get());
      return instance;
    }

    private SNDrawerLayout injectDrawerLayout(SNDrawerLayout instance) {
      ze.c_2.d(instance, (v0_2) e.get());
      ze.c_2.b(instance, (te.e_2) o.get());
      ze.c_2.c(instance, (th.x_2) P.get());
      ze.c_2.a(instance, (ye.d_2) I0.get());
      return instance;
    }

    private AUSFindingsActivity injectAusFindingsActivity(AUSFindingsActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      mj.q_2.a(instance, (nc.x_2) d.get());
      return instance;
    }

    private yd.a_2 injectYdMembers(yd.a_2 instance) {
      me.e_2.a(instance, (te.e_2) o.get());
      me.e_2.b(instance, (ie.c_2) m.get());
      me.e_2.c(instance, (v0_2) e.get());
      return instance;
    }

    private DynamicLetterWebView injectDynamicLetterWebView2(DynamicLetterWebView instance) {
      eh.e_2.b(instance, (nc.e_2) n.get());
      eh.e_2.f(instance, (nc.x_2) d.get());
      eh.e_2.c(instance, (te.e_2) o.get());
      eh.e_2.a(instance, (GlobalApplication) b.get());
      eh.e_2.e(instance, (oe.d_2) f.get());
      // S0 was built from j, the same provider that feeds k.
      eh.e_2.d(instance, (com.ralmetia.pdf.a_2) S0.get());
      return instance;
    }

    private MessagesActivity injectMessagesActivity2(MessagesActivity instance) {
      me.d_2.b(instance, (te.e_2) o.get());
      me.d_2.c(instance, (v0_2) e.get());
      me.d_2.a(instance, (we.c_2) p.get());
      qh.k_2.f(instance, (m1_2) T.get());
      qh.k_2.h(instance, (ge.f0_2) r.get());
      qh.k_2.g(instance, (oe.d_2) f.get());
      qh.k_2.e(instance, (v0_2) e.get());
      qh.k_2.c(instance, (th.x_2) P.get());
      qh.k_2.i(instance, (nc.x_2) d.get());
      qh.k_2.a(instance, (GlobalApplication) b.get());
      // Unlike the other arguments in this method, the session repository comes from a method call
      // rather than a stored field.
      qh.k_2.d(instance, createSessionRepository());
      qh.k_2.b(instance, (ye.a_2) Q.get());
      return instance;
    }
  }
}
