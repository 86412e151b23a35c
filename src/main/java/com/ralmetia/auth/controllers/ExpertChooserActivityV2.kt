package com.ralmetia.auth.controllers

import app.di.ComponentInjector

/**
 * The expert chooser of the tabbed sign-in flow: it goes back to the tabbed sign-in screen.
 */
class ExpertChooserActivityV2 : ExpertChooserActivity() {

    override val signInScreen: Class<*> = TabbedAuthenticationMainActivity::class.java

    override fun setupComponent(component: ComponentInjector) {
        component.injectExpertChooserActivityV2(this)
    }
}
