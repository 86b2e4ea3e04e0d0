/*
 * Declares the view references and the fragment variable for the notes screen's bound layout. A
 * subclass fills the three views through this constructor and implements setFragment to store the
 * fragment and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.zalvevan.droid.landlordy.ui.notes.LLDNotesFragment;

public abstract class NotesFragmentBinding extends ViewDataBinding {

    /**
     * localFieldCount is handed to ViewDataBinding to size its table of observed LiveData slots.
     */
    protected NotesFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextInputLayout notesLayout
        , TextInputEditText notesInput
        , ScrollView notesScroll
        ) {
        super(bindingComponent, root, localFieldCount);
        this.notesLayout = notesLayout;
        this.notesInput = notesInput;
        this.notesScroll = notesScroll;
    }


    public abstract void setFragment(@Nullable LLDNotesFragment Fragment) ;

    protected LLDNotesFragment fragment;

    public final TextInputLayout notesLayout;
    public final TextInputEditText notesInput;
    public final ScrollView notesScroll;
}
