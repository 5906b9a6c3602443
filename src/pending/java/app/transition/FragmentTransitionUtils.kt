/*
 * Holds transition implementations as singletons, along with small helpers that work on views and
 * name maps during fragment transitions.
 */
package app.transition

import android.view.View
import androidx.collection.ArrayMap
import transitionsupport.PlatformTransitionImpl
import java.util.ArrayList
import java.util.LinkedHashMap

object FragmentTransitionUtils {
    val defaultImpl: DefaultTransitionImpl? = DefaultTransitionImpl()

    /**
     * Created by reflection. Any exception from the lookup, the construction or the cast leaves
     * this null, so users must handle its absence.
     */
    val platformImpl: TransitionImpl? = try {
        PlatformTransitionImpl::class.java
            .getDeclaredConstructor()
            .newInstance() as TransitionImpl
    } catch (e: Exception) {
        null
    }

    fun prepareSharedElements(
        inFragment: AppFragment,
        outFragment: AppFragment,
        isPop: Boolean,
        sharedElements: ArrayMap<String, View>
    ) {
        // On a pop the outgoing fragment's callback is used, otherwise the incoming fragment's.
        val enterTransitionCallback = if (isPop) {
            outFragment.getEnterTransitionCallback()
        } else {
            inFragment.getEnterTransitionCallback()
        }
        if (enterTransitionCallback != null) {
            val sharedElementViews: ArrayList<View> = ArrayList(sharedElements.size)
            for ((_, value) in sharedElements) {
                sharedElementViews.add(value)
            }
            val sharedElementNames: ArrayList<String> = ArrayList(sharedElements.size)
            for ((key, _) in sharedElements) {
                sharedElementNames.add(key)
            }
        }
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals value, or null when
     * none matches. For example, {a→x, b→y} with y gives b.
     */
    fun findKeyForValue(map: ArrayMap<String, String>, value: String): String? {
        val linkedHashMap: MutableMap<String, String> = LinkedHashMap()
        for (entry in map.entries) {
            if (value == entry.value) {
                linkedHashMap[entry.key] = entry.value
            }
        }
        return linkedHashMap.keys.firstOrNull()
    }

    /**
     * Applies the same visibility to every view; an empty list does nothing.
     */
    fun setViewsVisibility(views: List<View>, visibility: Int) {
        for (view in views) {
            view.setVisibility(visibility)
        }
    }
}
