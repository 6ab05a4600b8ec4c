package com.google.android.material.datepicker

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_mod: a is the root; b to h are mod_downloaded, mod_downloaded_checked,
 * mod_name, mod_not_viewed, mod_pictures, mod_tag_one and mod_tag_two.
 */
class c_2(val a: View, val b: View, val c: View, val d: View, val e: View, val f: View, val g: View, val h: View) : ViewBinding {

    override fun getRoot() = a
}
