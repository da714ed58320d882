/*
 * Runs a short onboarding quiz in a paywall-based fragment: an intro screen, three questions and a
 * success screen, reached with the continue button and the back key. currentStep is the state that
 * drives the screen; each transition sets it and then calls renderStep, which redraws the progress
 * bar, texts, animations and answer chips and refreshes the button through updateButtonState. A
 * click on a chip goes to toggleOption, which rewrites selectedAnswers for the current question
 * and restyles the chips listed in optionViews. Most methods read views through requireBinding, so
 * they must run between onCreateView and onDestroyView, while binding is set.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/**
 * Steps move forward only through the continue listener and backward only through
 * shouldInterceptBack, and both re-render after changing currentStep.
 */
class OnboardingQuizFragment : BasePaywallFragment() {

    /**
     * Set in onCreateView once every required view is found, and cleared in onDestroyView;
     * requireBinding throws while it is null.
     */
    var binding: QuizBinding? = null

    /**
     * Read by nearly every method to pick texts, visibility, progress, analytics values and
     * whether continue is allowed.
     */
    var currentStep = Step.Intro

    /**
     * option() reads and then increments this counter while questions is being built, so the 19
     * options get ids 0 to 18 in declaration order: 0–9 for the first question, 10–14 for the
     * second and 15–18 for the third.
     */
    var optionIdCounter = 0

    /**
     * Maps a question index (0 to 2) to the ids of its chosen options. Each update stores a new
     * set, and nothing clears the map, so answers survive going back and forth between steps.
     */
    val selectedAnswers = mutableMapOf<Int, Set<Int>>()
    /**
     * Pairs each chip on screen with its option, in creation order. renderStep clears it, and
     * createOptionView refills it for the current question only, so updateOptionSelection never
     * touches chips of another step.
     */
    val optionViews = mutableListOf<Pair<Option, LinearLayout>>()

    /**
     * Each inner list is one horizontal row of chips. Because ids come from the shared counter, an
     * id is unique across all questions, not just within one.
     */
    val questions = listOf(
        Question(
            titleRes = R.string.onboarding_quiz_question_device_use,
            subtitleRes = R.string.onboarding_quiz_multi_select_hint,
            singleSelection = false,
            rows = listOf(
                listOf(
                    option(R.string.onboarding_quiz_answer_browsing_web, R.drawable.onboarding_quiz_icon_web, 0xFFFF8A19, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_social_media, R.drawable.onboarding_quiz_icon_like, 0xFFFFC125, true),
                    option(R.string.onboarding_quiz_answer_taking_photos, R.drawable.onboarding_quiz_icon_camera, 0xFF62B546, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_recording_videos, R.drawable.onboarding_quiz_icon_video, 0xFF62B546, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_online_shopping, R.drawable.onboarding_quiz_icon_cart, 0xFFE94B38, false),
                    option(R.string.onboarding_quiz_answer_games, R.drawable.onboarding_quiz_icon_game, 0xFF87399C, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_entertainment, R.drawable.onboarding_quiz_icon_entertainment, 0xFF87399C, false),
                    option(R.string.onboarding_quiz_answer_work, R.drawable.onboarding_quiz_icon_work, 0xFF4389EF, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_messaging, R.drawable.onboarding_quiz_icon_message, 0xFFFFC125, true),
                    option(R.string.onboarding_quiz_answer_other, R.drawable.onboarding_quiz_icon_plus, 0xFF494BA5, false)
                )
            )
        ),
        Question(
            titleRes = R.string.onboarding_quiz_question_phone_bothers,
            subtitleRes = R.string.onboarding_quiz_multi_select_hint,
            singleSelection = false,
            rows = listOf(
                listOf(
                    option(R.string.onboarding_quiz_answer_low_storage, R.drawable.onboarding_quiz_icon_storage, 0xFF438FF5, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_too_many_photos, R.drawable.onboarding_quiz_icon_photo_stack, 0xFFFF4F7C, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_too_many_apps, R.drawable.onboarding_quiz_icon_apps, 0xFF0CA46D, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_security_privacy, R.drawable.onboarding_quiz_icon_shield, 0xFF8B5CF6, false)
                ),
                listOf(
                    option(R.string.onboarding_quiz_answer_full_device_care, R.drawable.onboarding_quiz_icon_care, 0xFF44BFF4, true)
                )
            )
        ),
        Question(
            titleRes = R.string.onboarding_quiz_question_care_frequency,
            subtitleRes = R.string.onboarding_quiz_single_select_hint,
            singleSelection = true,
            rows = listOf(
                listOf(option(R.string.onboarding_quiz_answer_every_day, R.drawable.onboarding_quiz_icon_every_day, 0xFF438FF5, false)),
                listOf(option(R.string.onboarding_quiz_answer_few_times_week, R.drawable.onboarding_quiz_icon_few_times, 0xFFFF4F7C, false)),
                listOf(option(R.string.onboarding_quiz_answer_once_week, R.drawable.onboarding_quiz_icon_once_a_week, 0xFF0CA46D, false)),
                listOf(option(R.string.onboarding_quiz_answer_storage_low, R.drawable.onboarding_quiz_icon_storage_low, 0xFF8B5CF6, false))
            )
        )
    )

    /**
     * Sets up the status bar, navigation bar, bottom bar and toolbar and the click handlers, then
     * draws the current step, which is Intro on a fresh instance.
     */
    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        getMainActivity()?.setStatusBarColor(R.color.color_background_main)
        getMainActivity()?.setNavigationBarColor(R.color.color_background_main)
        setBottomBarVisible(false)
        setToolbarVisible(false)
        trackEvent("onboarding_quiz_open")

        val ui = requireBinding()

        ui.continueButton.setOnClickListener(SafeClickListener {
            // The button is also disabled when canContinue is false; this check stops a click that
            // arrives while it is still enabled from skipping an unanswered question.
            if (canContinue()) {
                when (currentStep) {
                    Step.Intro -> {
                        currentStep = Step.QuestionOne
                        renderStep()
                    }

                    Step.QuestionOne,
                    Step.QuestionTwo,
                    Step.QuestionThree -> advanceQuestion()

                    // The only forward exit; Success has no next step, so continue ends the quiz
                    // with the reason "continue".
                    Step.Success -> finishQuiz(reason = "continue")
                }
            }
        })
        ui.privacyPolicy.setOnClickListener(SafeClickListener { openPrivacyPolicy() })
        ui.termsOfService.setOnClickListener(SafeClickListener { openTermsOfService() })

        // Draws the first screen only after the listeners are attached, so the button state set by
        // renderStep applies to a button that already works.
        renderStep()
    }

    /**
     * Always returns true, so the default back handling never runs. Each step moves back one,
     * Success returns to the third question with its answer kept, and only Intro leaves the quiz,
     * with the reason "back". The analytics calls run first, so they record the step the user was
     * on when pressing back.
     */
    override fun shouldInterceptBack(): Boolean {
        trackEvent("onboarding_quiz_btn_back", "step" to currentStep.key)
        trackButtonClick("back")

        return when (currentStep) {
            Step.Intro -> {
                finishQuiz(reason = "back")
                true
            }

            Step.QuestionOne -> {
                currentStep = Step.Intro
                renderStep()
                true
            }

            Step.QuestionTwo -> {
                currentStep = Step.QuestionOne
                renderStep()
                true
            }

            Step.QuestionThree -> {
                currentStep = Step.QuestionTwo
                renderStep()
                true
            }

            Step.Success -> {
                currentStep = Step.QuestionThree
                renderStep()
                true
            }
        }
    }

    /**
     * Hands control to the nearest OnQuizFinishListener, trying the parent fragment before the
     * activity. If neither implements it, the quiz navigates to MainDestination with empty
     * arguments. If getMainActivity() also gives null, nothing happens after the event is logged.
     */
    fun finishQuiz(reason: String) {
        trackEvent("onboarding_quiz_finish", "reason" to reason, "step" to currentStep.key)

        val listener =
            parentFragment as? OnQuizFinishListener
                ?: (activity as? OnQuizFinishListener)

        if (listener != null) {
            listener.onQuizFinish()
        } else {
            getMainActivity()?.let { mainActivity ->
                mainActivity.navigator.navigate(NavigationCommand(MainDestination(emptyMap()), true))
            }
        }
    }

    /**
     * Only called for question steps. The else branch leaves Intro and Success unchanged, but the
     * screen is still re-rendered.
     */
    private fun advanceQuestion() {
        currentStep = when (currentStep) {
            Step.QuestionOne -> Step.QuestionTwo
            Step.QuestionTwo -> Step.QuestionThree
            Step.QuestionThree -> Step.Success
            else -> currentStep
        }
        renderStep()
    }

    /**
     * Rebuilds the whole screen for currentStep. Each call logs two events, "onboarding_quiz_step"
     * and "onboard_open", so going back and forward logs them again.
     */
    fun renderStep() {
        trackEvent("onboarding_quiz_step", "step" to currentStep.key)
        AnalyticsTracker.instance.logEvent("onboard_open", buildAnalyticsParams())
        // Cleared before any chips are created, so entries from the previous step cannot be
        // restyled or matched against the new question's answers.
        optionViews.clear()

        // Number of filled progress segments: none on Intro, one per question reached, and all
        // three on both the last question and Success.
        val step = when (currentStep) {
            Step.Intro -> 0
            Step.QuestionOne -> 1
            Step.QuestionTwo -> 2
            Step.QuestionThree,
            Step.Success -> 3
        }

        val progressViews = listOf(
            requireBinding().indicatorOne,
            requireBinding().indicatorTwo,
            requireBinding().indicatorThree
        )
        // A segment is filled when its index is below step. For example, QuestionTwo gives step 2,
        // so indicators one and two are filled and indicator three shows the track.
        progressViews.forEachIndexed { index, view ->
            view.setBackgroundResource(
                if (index < step) {
                    R.drawable.onboarding_new_girl_01_progress_fill
                } else {
                    R.drawable.onboarding_new_girl_01_progress_track
                }
            )
        }

        // Depends only on currentStep and selectedAnswers, so it can run before the views below
        // are redrawn.
        updateButtonState()

        val ui = requireBinding()
        val title = ui.titleText
        val subtitle = ui.subtitleText
        val optionsContainer = ui.optionsContainer
        val successAnimation = ui.successAnimation
        val introAnimation = ui.introAnimation

        // Only one of the two animations and the options container is visible at a time; each step
        // shows exactly one of them.
        introAnimation.visibility = if (currentStep == Step.Intro) View.VISIBLE else View.GONE
        successAnimation.visibility = if (currentStep == Step.Success) View.VISIBLE else View.GONE
        optionsContainer.visibility =
            if (currentStep == Step.QuestionOne || currentStep == Step.QuestionTwo || currentStep == Step.QuestionThree) {
                View.VISIBLE
            } else {
                View.GONE
            }

        when (currentStep) {
            Step.Intro -> {
                title.setText(R.string.onboarding_quiz_intro_title)
                subtitle.setText(R.string.onboarding_quiz_intro_subtitle)
                introAnimation.playAnimation()
                successAnimation.cancelAnimation()
                optionsContainer.removeAllViews()
            }

            Step.QuestionOne,
            Step.QuestionTwo,
            Step.QuestionThree -> {
                introAnimation.cancelAnimation()
                successAnimation.cancelAnimation()
                // Question steps map to indexes 0, 1 and 2, matching the order of the questions
                // list.
                val questionIndex = currentStep.questionIndex
                val question = questions[questionIndex]
                val ui = requireBinding()
                ui.titleText.setText(question.titleRes)
                ui.subtitleText.setText(question.subtitleRes)

                val answers = ui.optionsContainer
                // Old chips are removed before the rows are rebuilt; without this, each re-render
                // would add another copy of every row.
                answers.removeAllViews()
                answers.gravity = Gravity.CENTER
                question.rows.forEach { row ->
                    val rowLayout = LinearLayout(requireContext()).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Converts 10 dp to pixels and truncates. For example, a density of
                            // 2.75 gives 27.5, stored as 27 px of space above each row.
                            topMargin = (resources.displayMetrics.density * 10f).toInt()
                        }
                    }

                    row.forEach { option ->
                        rowLayout.addView(createOptionView(option))
                    }

                    answers.addView(rowLayout)
                }

                // Applies any answers already saved for this question, so chips chosen earlier
                // show as selected after going back.
                updateOptionSelection()
            }

            Step.Success -> {
                title.setText(R.string.onboarding_quiz_success_title)
                subtitle.setText(R.string.onboarding_quiz_success_subtitle)
                successAnimation.playAnimation()
                introAnimation.cancelAnimation()
                optionsContainer.removeAllViews()
            }
        }
    }

    /**
     * Builds one chip from three children in a fixed order: icon at index 0, label at 1 and check
     * mark at 2. updateOptionSelection finds them by these indexes, so changing the order breaks
     * the styling. The chip has no background here; updateOptionSelection sets it.
     */
    private fun createOptionView(option: Option): LinearLayout {
        val view = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
            setPadding(
                (resources.displayMetrics.density * 10f).toInt(),
                (resources.displayMetrics.density * 5f).toInt(),
                (resources.displayMetrics.density * 10f).toInt(),
                (resources.displayMetrics.density * 5f).toInt()
            )
            // The click toggles the option by its id, not by the view, so a rebuilt chip for the
            // same option acts on the same saved answer.
            setOnClickListener(SafeClickListener { toggleOption(option) })
        }

        val icon = ImageView(view.context).apply {
            setImageResource(option.iconRes)
            layoutParams = LinearLayout.LayoutParams(
                (resources.displayMetrics.density * 24f).toInt(),
                (resources.displayMetrics.density * 24f).toInt()
            )
            // Marked as having no spoken description, so screen readers rely on the label text
            // beside it.
            contentDescription = null
        }
        view.addView(icon)

        val text = TextView(view.context).apply {
            gravity = Gravity.CENTER
            includeFontPadding = false
            maxLines = 1
            setText(option.textRes)
            textSize = 13f
            // Loads the font resource and wraps it with a NORMAL style, so the boldness comes from
            // the font file itself.
            typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_bold), Typeface.NORMAL)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = (resources.displayMetrics.density * 7f).toInt()
            }
        }
        view.addView(text)

        // Always added; updateOptionSelection shows it only for selected options and hides it with
        // GONE otherwise, so unselected chips take no space for it.
        val check = ImageView(view.context).apply {
            setImageResource(R.drawable.onboarding_quiz_check)
            layoutParams = LinearLayout.LayoutParams(
                (resources.displayMetrics.density * 24f).toInt(),
                (resources.displayMetrics.density * 24f).toInt()
            ).apply {
                marginStart = (resources.displayMetrics.density * 6f).toInt()
            }
            contentDescription = null
        }
        view.addView(check)

        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = (view.resources.displayMetrics.density * 4f).toInt()
            marginEnd = (view.resources.displayMetrics.density * 4f).toInt()
        }

        // Registering the chip here is what lets updateOptionSelection restyle it later.
        optionViews += option to view
        return view
    }

    /**
     * Ignores clicks outside question steps. The set is copied because the map holds read-only
     * sets. For a single-choice question the set is cleared first, so the check below never finds
     * the id, and clicking a chosen option keeps it chosen. For example, {15} becomes {15} when 15
     * is clicked again and {16} when 16 is clicked. Multi-choice questions toggle membership, so a
     * set can become empty and disable continue again.
     */
    private fun toggleOption(option: Option) {
        if (currentStep != Step.QuestionOne && currentStep != Step.QuestionTwo && currentStep != Step.QuestionThree) return

        val questionIndex = currentStep.questionIndex
        val selected = selectedAnswers[questionIndex]?.toMutableSet() ?: mutableSetOf()
        val question = questions[questionIndex]
        if (question.singleSelection) {
            selected.clear()
        }
        if (selected.contains(option.id)) {
            selected.remove(option.id)
        } else {
            selected.add(option.id)
        }
        selectedAnswers[questionIndex] = selected
        updateOptionSelection()
        updateButtonState()
    }

    /**
     * Rebuilds every chip's background rather than changing only the clicked one. The fill is the
     * option's color, and a white 2 dp stroke marks a selection. The corner radius is truncated to
     * whole pixels before use.
     */
    fun updateOptionSelection() {
        val selected = selectedAnswers[currentStep.questionIndex].orEmpty()
        optionViews.forEach { (option, view) ->
            val isSelected = selected.contains(option.id)
            val background = GradientDrawable().apply {
                cornerRadius = (resources.displayMetrics.density * 20f).toInt().toFloat()
                // The Long color literal is narrowed to an Int, which keeps its 32-bit ARGB bits.
                setColor(option.color.toInt())
                if (isSelected) {
                    setStroke((resources.displayMetrics.density * 2f).toInt(), Color.WHITE)
                }
            }
            view.background = background
            // Icon and label share one color, chosen by darkText: the fixed RGB value below when
            // it is true, white otherwise.
            val textColor = if (option.darkText) {
                Color.rgb(34, 42, 69)
            } else {
                Color.WHITE
            }
            (view.getChildAt(0) as? ImageView)?.imageTintList = ColorStateList.valueOf(textColor)
            (view.getChildAt(1) as? TextView)?.setTextColor(textColor)
            (view.getChildAt(2) as? ImageView)?.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps the enabled flag, background, label and tint of the continue button in line with
     * canContinue. The label reads the start text only on Intro and the continue text on every
     * other step.
     */
    fun updateButtonState() {
        val enabled = canContinue()
        val ui = requireBinding()

        val continueText = ui.continueButtonText
        val continueButton = ui.continueButton

        continueButton.isEnabled = enabled
        continueButton.background = requireContext().getDrawable(
            if (enabled) R.drawable.paywall_week_trial_button_bg else R.drawable.onboarding_quiz_button_disabled_bg
        )
        continueText.setText(
            if (currentStep == Step.Intro) R.string.onboarding_quiz_start else R.string.cont
        )
        continueText.setTextColor(
            requireContext().getColor(if (enabled) R.color.white else R.color.color_tabbar_content_non_active)
        )
        ui.continueArrow.imageTintList = ColorStateList.valueOf(
            requireContext().getColor(if (enabled) R.color.white else R.color.color_tabbar_content_non_active)
        )
    }

    /**
     * Intro and Success always allow continuing. A question allows it only once at least one
     * answer is saved; orEmpty makes a question never answered count as empty.
     */
    fun canContinue(): Boolean {
        return when (currentStep) {
            Step.QuestionOne,
            Step.QuestionTwo,
            Step.QuestionThree -> selectedAnswers[currentStep.questionIndex].orEmpty().isNotEmpty()
            else -> true
        }
    }

    /**
     * Each call takes the next id from optionIdCounter, so calling it after questions is built
     * would give ids that continue from 19.
     */
    fun option(textRes: Int, iconRes: Int, color: Long, darkText: Boolean): Option {
        return Option(
            id = optionIdCounter++,
            textRes = textRes,
            iconRes = iconRes,
            color = color,
            darkText = darkText
        )
    }

    /**
     * Throws IllegalArgumentException if called before onCreateView sets binding or after
     * onDestroyView clears it.
     */
    fun requireBinding(): QuizBinding = requireNotNull(binding)

    /**
     * Builds the shared analytics map for "onboard_" events. durationDays follows the step: Intro
     * and QuestionOne give 1, QuestionTwo gives 2, and QuestionThree and Success give 3. subsFlow
     * is the fragment's "subs_flow" entry as text, or null if it is missing. The current step key
     * is passed before any caller parameters.
     */
    fun buildAnalyticsParams(vararg params: Pair<String, String>): Map<String, String?> {
        return PaywallTracker.productParams(
            productName = "Quiz",
            durationDays = when (currentStep) {
                Step.Intro,
                Step.QuestionOne -> 1

                Step.QuestionTwo -> 2

                Step.QuestionThree,
                Step.Success -> 3
            },
            subsFlow = this.params["subs_flow"]?.toString(),
            "step" to currentStep.key,
            *params
        )
    }

    /**
     * Event names are built from the argument; for example, "back" logs "onboard_btn_back".
     */
    fun trackButtonClick(done: String, vararg params: Pair<String, String>) {
        AnalyticsTracker.instance.logEvent("onboard_btn_$done", buildAnalyticsParams(*params))
    }

    /**
     * Looks up each required view in turn. missingId is set just before each lookup, so when a
     * lookup fails and breaks out of the single-pass loop, it holds the failing id for the
     * exception message. Five views are only checked for presence and not kept. A full pass builds
     * binding and returns from inside the loop, so the throw is reached only on a failure.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_quiz, container, false)
        // Id of the view being looked up; reported if it is missing from the layout.
        var missingId = R.id.bottomActionsContainer
        do {
            if (ViewLookup.findChildViewById<LinearLayout>(missingId, view) == null) break
            missingId = R.id.contentFrame
            if (ViewLookup.findChildViewById<FrameLayout>(missingId, view) == null) break
            missingId = R.id.continueArrow
            val continueArrow = ViewLookup.findChildViewById<ImageView>(missingId, view) ?: break
            missingId = R.id.continueButton
            val continueButton = ViewLookup.findChildViewById<FrameLayout>(missingId, view) ?: break
            missingId = R.id.continueButtonText
            val continueButtonText = ViewLookup.findChildViewById<TextView>(missingId, view) ?: break
            missingId = R.id.indicatorOne
            val indicatorOne = ViewLookup.findChildViewById<View>(missingId, view) ?: break
            missingId = R.id.indicatorThree
            val indicatorThree = ViewLookup.findChildViewById<View>(missingId, view) ?: break
            missingId = R.id.indicatorTwo
            val indicatorTwo = ViewLookup.findChildViewById<View>(missingId, view) ?: break
            missingId = R.id.introAnimation
            val introAnimation = ViewLookup.findChildViewById<LottieAnimationView>(missingId, view) ?: break
            missingId = R.id.legalAndText
            if (ViewLookup.findChildViewById<TextView>(missingId, view) == null) break
            missingId = R.id.legalLinks
            if (ViewLookup.findChildViewById<LinearLayout>(missingId, view) == null) break
            missingId = R.id.optionsContainer
            val optionsContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: break
            missingId = R.id.privacyPolicy
            val privacyPolicy = ViewLookup.findChildViewById<TextView>(missingId, view) ?: break
            missingId = R.id.progressContainer
            if (ViewLookup.findChildViewById<LinearLayout>(missingId, view) == null) break
            missingId = R.id.subtitleText
            val subtitleText = ViewLookup.findChildViewById<TextView>(missingId, view) ?: break
            missingId = R.id.successAnimation
            val successAnimation = ViewLookup.findChildViewById<LottieAnimationView>(missingId, view) ?: break
            missingId = R.id.termsOfService
            val termsOfService = ViewLookup.findChildViewById<TextView>(missingId, view) ?: break
            missingId = R.id.titleText
            val titleText = ViewLookup.findChildViewById<TextView>(missingId, view) ?: break
            // Argument order must match the QuizBinding constructor: the root, then the kept views
            // in the order they were looked up. The cast requires the layout's root to be a
            // ConstraintLayout.
            binding = QuizBinding(
                view as ConstraintLayout,
                continueArrow,
                continueButton,
                continueButtonText,
                indicatorOne,
                indicatorThree,
                indicatorTwo,
                introAnimation,
                optionsContainer,
                privacyPolicy,
                subtitleText,
                successAnimation,
                termsOfService,
                titleText
            )
            return requireBinding().root
        } while (false)
        // Reports the readable resource name of the missing view rather than its numeric id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Stops both animations while their views are still reachable, and clears binding only after
     * the parent's teardown, so views from a destroyed layout are not kept.
     */
    override fun onDestroyView() {
        binding?.introAnimation?.cancelAnimation()
        binding?.successAnimation?.cancelAnimation()
        super.onDestroyView()
        binding = null
    }

    /**
     * Implemented by a parent fragment or the activity to take over when the quiz ends; finishQuiz
     * checks the parent fragment first.
     */
    fun interface OnQuizFinishListener {
        fun onQuizFinish()
    }

    /**
     * key is the value sent in the "step" analytics parameter.
     */
    enum class Step(val key: String) {
        Intro("intro"),
        QuestionOne("question_1"),
        QuestionTwo("question_2"),
        QuestionThree("question_3"),
        Success("success");

        /**
         * Question steps give 0, 1 and 2. Intro and Success also give 0, so code reading
         * selectedAnswers for them would see the first question's answers; canContinue and
         * toggleOption check the step first.
         */
        val questionIndex: Int
            get() = when (this) {
                QuestionTwo -> 1
                QuestionThree -> 2
                else -> 0
            }
    }

    /**
     * color holds a 32-bit ARGB value in a Long and is narrowed to Int when drawn. darkText picks
     * the icon and label color.
     */
    data class Option(
        val id: Int,
        val textRes: Int,
        val iconRes: Int,
        val color: Long,
        val darkText: Boolean
    )

    /**
     * singleSelection makes toggleOption keep at most one answer. rows sets the chip layout, one
     * horizontal row per inner list.
     */
    data class Question(
        val titleRes: Int,
        val subtitleRes: Int,
        val singleSelection: Boolean,
        val rows: List<List<Option>>
    )

    companion object {
        const val initialIndex = 0

        /**
         * Every event starts with "screen" set to "onboarding_quiz", followed by the given pairs
         * in order. A pair whose key is "screen" replaces that value and keeps its first position.
         */
        fun trackEvent(name: String, vararg params: Pair<String, String>) {
            AnalyticsTracker.instance.logEvent(
                name,
                linkedMapOf<String, String>("screen" to "onboarding_quiz").apply {
                    params.forEach { pair ->
                        put(pair.first, pair.second)
                    }
                }
            )
        }
    }
}
