package authui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabbedRalmeTiaMainInjector {
  private TabbedRalmeTiaMainInjector() {
  }

  public static void injectApplication(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, com.ralmetia.GlobalApplication globalApplication) {
    instance.setGlobalApplication(globalApplication);
  }
}
