/*
 * Gives an existing GlossaryActivity its glossary repository through the activity's setter; this
 * static method is the class's only use.
 */
package app.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlossaryActivityMembersInjector {
  private GlossaryActivityMembersInjector() {
  }

  public static void injectGlossary(com.ralmetia.learn.controllers.GlossaryActivity instance, glossary2.GlossaryRepository glossaryUtils) {
    instance.setGlossaryUtils(glossaryUtils);
  }
}
