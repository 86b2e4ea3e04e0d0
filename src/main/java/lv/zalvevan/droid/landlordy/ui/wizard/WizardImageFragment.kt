/*
 * Shows the wizard's current step picture and cross-fades to a new one whenever the shared view
 * model's stepIcon value changes. The view model is scoped to the activity, so every wizard
 * fragment using it sees the same value. Two image views take part: imageView holds the shown
 * picture, while iconView carries the incoming one during a fade. When the fade ends, imageView
 * takes the new picture and iconView becomes transparent again.
 */
package lv.zalvevan.droid.landlordy.ui.wizard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.PhotoBase
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import app.ui.form.WizardViewModel

class WizardImageFragment : Fragment() {
    private lateinit var binding: PhotoBase
    private val viewModel: WizardViewModel by activityViewModels()

    /**
     * Resource id last shown; 0 means nothing has been shown yet, so the first value is set
     * without a fade.
     */
    private var currentImageRes: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_image, container, false)
        binding.setViewModel(viewModel)
        // Binds the layout's observable values to the view's lifecycle rather than the fragment's,
        // so updates stop when the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner

        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {
        viewModel.stepIcon.observe(viewLifecycleOwner) { imageRes ->
            updateImage(imageRes) // Call the method to update image with animation
        }
    }

    private fun updateImage(imageRes: Int) {
        val landlordyLogoLayout = binding.rootLayout

        // Hides the logo layout on small screens; this runs on every emission, even when the id is
        // unchanged.
        landlordyLogoLayout.isVisible = !LLDApplication.isSmallScreen()

        // A repeated emission of the same id does nothing more, so no fade restarts for an
        // unchanged picture.
        if (imageRes != currentImageRes) {
            if (currentImageRes == 0) {
                binding.imageView.setImageResource(imageRes)
            } else {
                // Both fades use the same duration from resources and run together: iconView goes
                // from 0 to 1 while imageView goes from 1 to 0.
                val animator1 =
                    ObjectAnimator.ofFloat(binding.iconView, "alpha", 0f, 1f).setDuration(
                        this.resources.getInteger(R.integer.wizard_image_fade_duration).toLong()
                    )
                val animator2 =
                    ObjectAnimator.ofFloat(binding.imageView, "alpha", 1f, 0f).setDuration(
                        this.resources.getInteger(R.integer.wizard_image_fade_duration).toLong()
                    )

                val animatorSet = AnimatorSet()
                // At the end the roles swap back: imageView holds the new picture at full alpha,
                // and iconView returns to transparent for the next change.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    /**
                     * Hides the incoming view and loads the new image into it
                     */
                    override fun onAnimationStart(animation: Animator) {
                        binding.iconView.setAlpha(0f)
                        binding.iconView.setImageResource(imageRes)
                    }

                    /**
                     * Resets original value of the animation to properly show new image
                     */
                    override fun onAnimationEnd(animation: Animator) {
                        binding.imageView.setImageResource(imageRes)
                        binding.imageView.setAlpha(1f)
                        binding.iconView.setAlpha(0f)
                    }
                })

                animatorSet.play(animator1).with(animator2)
                animatorSet.start()
            }

            // Set at once, before the fade ends, so a value arriving mid-fade is compared with the
            // newest id.
            currentImageRes = imageRes
        }
    }
}
