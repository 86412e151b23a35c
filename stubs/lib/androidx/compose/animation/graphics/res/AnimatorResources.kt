package androidx.compose.animation.graphics.res

// Stand-in for androidx.compose.animation:animation-graphics (its animator resource loader): the
// registries this build reaches do not serve that library. Loads the animator with the platform's
// AnimatorInflater.

import android.animation.AnimatorInflater
import android.content.res.Resources
import androidx.compose.animation.graphics.vector.Animator

/**
 * Loads the animator resource [resId], resolving theme attributes with [theme] when one is given.
 */
fun loadAnimatorResource(theme: Resources.Theme?, res: Resources, resId: Int): Animator =
    Animator(AnimatorInflater.loadAnimator(res, theme, resId))
