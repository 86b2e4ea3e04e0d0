/*
 * Binds the notes text field to the fragment's notes LiveData in both directions. Setting the
 * fragment, a change in that LiveData, or invalidateAll each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, re-reads the LiveData and
 * pushes its value into notesInput; only on a full rebind does it also install notesWatcher.
 * notesWatcher carries each edit back into the object returned by getNote(), so both directions
 * meet there.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.zalvevan.droid.landlordy.R;
import lv.zalvevan.droid.landlordy.ui.notes.LLDNotesFragment;
import lv.zalvevan.droid.landlordy.BR;

public class NotesFragmentBindingImpl extends NotesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 of the bindings array is found by this view id and becomes notesLayout; slots 0
        // and 1 hold the tagged scroll view and edit text.
        sViewsWithIds.put(R.id.notes_input, 2);
    }

    public NotesFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[1]
            , (ScrollView) bindings[0]
            );
        // The tags were only needed for mapBindings to find these views, so they are cleared once
        // the views are mapped.
        this.notesInput.setTag(null);
        this.notesScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

@Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so the all-ones start value becomes
                // just the full-rebind bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((LLDNotesFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentNotes((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentNotes(MutableLiveData Fragmentnotes, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (fieldId 0) marks the notes bit dirty and returns true so
            // that a rebind follows.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable LLDNotesFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fragmentNotesGet = null;
        LiveData<java.lang.String> fragmentNotes1 = null;
        LLDNotesFragment fragment = this.fragment;

        // Any of the three bits re-reads the notes. For example, dirtyFlags 0x1 from a LiveData
        // change reaches this point, but the watcher step below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            if (fragment != null) {
                fragmentNotes1 = fragment.getNote();
            }
            // Moves slot 0's observer to the current LiveData; with a null fragment it passes
            // null, and the text is then set to null.
            updateLiveDataRegistration(0, fragmentNotes1);

            if (fragmentNotes1 != null) {
                fragmentNotesGet = fragmentNotes1.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.notesInput, fragmentNotesGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, notesWatcher);
        }
    }
    // two-way binding: writes the edited text back into the fragment's notes
    private InverseBindingListener notesWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(notesInput);
            boolean fragmentGetNotesJavaLangObjectNull = false;
            LLDNotesFragment fragment = NotesFragmentBindingImpl.this.fragment;
            MutableLiveData fragmentNotes = null;
            boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragmentNotes = fragment.getNote();

                fragmentGetNotesJavaLangObjectNull = (fragmentNotes) != (null);
            }
            // The edit is written back only when both the fragment and its notes LiveData exist;
            // otherwise it stays in the view alone.
            if (fragmentGetNotesJavaLangObjectNull) {
                fragmentNotes.setValue(callbackArg_0);
            }
        }
        };
    // bit 0: fragment notes, bit 1: fragment, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
