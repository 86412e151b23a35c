/*
 * Hosts the custom-form request screen. It reads a form type and an optional loan key from its
 * launching intent, passes both to a CustomFormRequestSenderFragment, and sets its title from the
 * form type's button label.
 */
package com.ralmetia.forms.controllers

import android.os.Bundle
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import app.di.ComponentInjector
import app.model.CustomFormType

class CustomFormRequestSenderActivity : SNFragmentContainerActivity() {
  override fun setupComponent(appComponent: ComponentInjector) {
    appComponent.injectCustomFormRequestSenderActivity(this)
  }

  /**
   * Read from the intent on first access. A missing extra yields a default CustomFormType instead
   * of null, so the title setup and createFragment can use it without null checks.
   */
  val formType: CustomFormType by lazy {
    intent.getParcelableExtra(CustomFormRequestSenderFragment.FORM_TYPE)
      ?: CustomFormType("", "")
  }

  override fun createFragment(): SNFragment {
    return CustomFormRequestSenderFragment.newInstance(
      formType,
      intent.getParcelableExtra(CustomFormRequestSenderFragment.ABSTRACT_LOAN_ID)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    createPermissionHelper()
      .configure()
      .setTitle(
        formType.buttonLabel,
      )
      .commit()
  }
}
