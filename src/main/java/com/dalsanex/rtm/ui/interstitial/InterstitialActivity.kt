/*
 * Shows an interstitial as a dialog-style activity driven by its presenter. onCreate inflates the
 * layout and hands the intent extras to the presenter, which later calls showInterstitial to fill
 * the views. Back presses and both taps go to the presenter.
 */
package com.dalsanex.rtm.ui.interstitial

import android.os.Bundle
import app.ui.binding.ImagePairBinding
import com.bumptech.glide.Glide
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import interstitial.InterstitialPresenter
import interstitial.InterstitialView
import java.io.File
import javax.inject.Inject
import traffic.ui.ConfirmDialogBase

class InterstitialActivity : ConfirmDialogBase(), InterstitialView {
    @Inject
    lateinit var presenter: InterstitialPresenter

    private lateinit var binding: ImagePairBinding

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so a call back into showInterstitial from here finds binding
        // set.
        presenter.onRestoreState(intent.extras)
    }

    override fun showInterstitial(interstitialVo: InterstitialVo, img: File) {
        try {
            Glide.with(this)
                .load(interstitialVo.urlImage)
                .into(binding.firstImage)
            binding.container.setBackgroundColor(interstitialVo.backgroundColor)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Set outside the try, so the close and action taps still work when loading the image or
        // setting the colour throws.
        binding.secondImage.setOnClickListener { presenter.onCloseClicked() }
        binding.container.setOnClickListener { presenter.onActionClicked() }
    }
}
