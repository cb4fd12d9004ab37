package com.obvovex.face.swap.activities

import android.content.Intent
import android.os.Bundle
import app.activity.LocalizedActivity
import app.filter.DrawerClickListener
import app.indicator.ServiceProvider
import databinding.DrawerBinding

/**
 * The side menu MainActivity opens from its menu button. Each row hands its key back to MainActivity
 * (MainActivityResultHandler 0) through returnResult; back and premium act here (DrawerClickListener).
 */
class DrawerScreen : LocalizedActivity() {

    val binding by lazy {
        ServiceProvider(9, this).invoke() as DrawerBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.apply {
            // Each index, 0 to 10, picks the action in DrawerClickListener, so every view must
            // keep its own index.
            backButton.setOnClickListener(DrawerClickListener(this@DrawerScreen, 0))
            moreAppsCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 1))
            exitCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 2))
            premiumLayout.setOnClickListener(DrawerClickListener(this@DrawerScreen, 3))
            languageCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 4))
            favouriteCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 5))
            rateCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 6))
            termsCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 7))
            shareCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 8))
            reportCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 9))
            privacyCard.setOnClickListener(DrawerClickListener(this@DrawerScreen, 10))
        }
    }

    /** Closes the menu with the chosen row's key as "parse_str_value". */
    fun returnResult(key: String) {
        // Leaving by system back without this call gives RESULT_CANCELED and no "parse_str_value".
        setResult(RESULT_OK, Intent().putExtra("parse_str_value", key))
        finish()
    }
}
