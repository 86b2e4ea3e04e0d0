package lv.zalvevan.droid.landlordy

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.databinding.TextViewBinding
import app.model.ConflictType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The numbers that the code hard-codes resolve to the resources they were pinned to. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun conflictMessageIdReadsItsText() {
        val id = ConflictType.OVERLAPS_WITH_NEXT.messageResId
        assertEquals(R.string.agreement_conflict_overlap_with_next, id)
        assertEquals("The end date overlaps the next agreement for this unit.", context.getString(id))
    }

    @Test
    fun pinnedLayoutsInflateWithTheirPinnedViews() {
        // FrameTextBinding inflates 2131558525 and looks its text view up as 2131363038.
        val frame = LayoutInflater.from(context).inflate(2131558525, null) as FrameLayout
        assertNotNull(frame.findViewById<TextView>(2131363038))
        // TextViewBinding inflates 2131558529, a bare TextView.
        val binding = TextViewBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertEquals(binding.root, binding.textView)
    }
}
