package lv.zalvevan.droid.landlordy.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.transition.ChangeBounds
import app.attr.BaseFragment
import app.databinding.NotesFragmentBinding
import lv.zalvevan.droid.landlordy.R

/**
 * Full-screen editor for one note: the notes field of an edit screen, or the note of an attachment
 * in the attachment list (which also passes the attachment's POSITION). The text arrives as the
 * NOTE argument and goes back as a fragment result whenever the screen is left.
 */
class LLDNotesFragment : BaseFragment() {

    private lateinit var binding: NotesFragmentBinding

    /** The note being edited; the layout binds it both ways. */
    val note = MutableLiveData<String>()

    /** -1 when the note is not an attachment's. */
    private val position: Int
        get() = arguments?.getInt("POSITION", -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        note.value = arguments?.getString("NOTE").orEmpty()
        // The notes field of the edit screen moves into this screen's field
        // ("edit_note_transition").
        sharedElementEnterTransition = ChangeBounds()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_notes, container, false)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner
        // Back goes through navigateUp so the note is always handed back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
        return binding.root
    }

    override fun navigateUp() {
        // Set before leaving, so the caller's listener gets it on return.
        setFragmentResult(
            "LLDNotesFragment_ResultRequest",
            bundleOf(
                "LLDNotesFragment_ResultNote" to note.value.orEmpty(),
                "LLDNotesFragment_ResultPosition" to position
            )
        )
        super.navigateUp()
    }
}
