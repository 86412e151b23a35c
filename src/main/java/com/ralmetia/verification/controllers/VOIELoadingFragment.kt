/*
 * Shows only the static fragment_voie_loading layout; it reads no arguments and sets no bindings
 * or listeners.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutRes

class VOIELoadingFragment : AbstractVOIEFragment() {

	/* Lifecycle */
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(LayoutRes.fragment_voie_loading, container, false)
	}
}
