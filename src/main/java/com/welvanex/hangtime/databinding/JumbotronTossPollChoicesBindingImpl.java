/*
 * Drives four included poll-choice rows from one list of strings. The first two rows get the first
 * two entries as text, and rows three and four are shown only when the list has more than two or
 * more than three entries. setValues and invalidateAll mark bits and request a rebind;
 * executeBindings then takes the bits, computes text and visibility when the list or invalidate
 * bit is set, pushes them into the rows, and runs each row's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each extend to all four rows, and a row reporting field
 * id 0 sets that row's bit.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

import java.util.ArrayList;

public class JumbotronTossPollChoicesBindingImpl extends JumbotronTossPollChoicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root, includes four copies of the single-row layout at slots 1 to 4, so each
        // row becomes its own binding object in the bindings array.
        sIncludes.setIncludes(0,
            new String[] {"jumbotron_toss_poll_choice", "jumbotron_toss_poll_choice", "jumbotron_toss_poll_choice", "jumbotron_toss_poll_choice"},
            new int[] {1,2,3,4},
            new int[] {R.layout.jumbotron_toss_poll_choice,
                R.layout.jumbotron_toss_poll_choice,
                R.layout.jumbotron_toss_poll_choice,
                R.layout.jumbotron_toss_poll_choice});
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier is found by its id and placed at slot 5, which gives six slots in all.
        sViewsWithIds.put(R.id.barrier4, 5);
    }

    public JumbotronTossPollChoicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollChoicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per row, appear as ids 0 to 3 in onFieldChange. The casts pick rows
        // by slot, so row one comes from slot 1 and row four from slot 4.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[4]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[1]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[3]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Makes this binding the container of each row before invalidateAll below reaches them.
        setContainedBinding(this.jumbotronPollChoiceFour);
        setContainedBinding(this.jumbotronPollChoiceOne);
        setContainedBinding(this.jumbotronPollChoiceThree);
        setContainedBinding(this.jumbotronPollChoiceTwo);
        this.jumbotronPollChoices.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each row is invalidated too, so a full refresh also rewrites each row's text from the
        // row's own stored value.
        jumbotronPollChoiceOne.invalidateAll();
        jumbotronPollChoiceTwo.invalidateAll();
        jumbotronPollChoiceThree.invalidateAll();
        jumbotronPollChoiceFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked only after this binding's own bits, and the first row with pending work
        // returns true.
        if (jumbotronPollChoiceOne.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoiceTwo.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoiceThree.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoiceFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (159 == variableId) {
            // A value that is not a list throws ClassCastException here, but this cast does not
            // check the element type.
            setValues((java.util.ArrayList<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValues(@Nullable ArrayList<String> Values) {
        this.mValues = Values;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(159);
        // Only the list bit 0x10 is set; the rows themselves change during the next
        // executeBindings, not here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each row, so all four follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        jumbotronPollChoiceOne.setLifecycleOwner(lifecycleOwner);
        jumbotronPollChoiceTwo.setLifecycleOwner(lifecycleOwner);
        jumbotronPollChoiceThree.setLifecycleOwner(lifecycleOwner);
        jumbotronPollChoiceFour.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow row order: 0 is row three, 1 is row two, 2 is row one and
        // 3 is row four. This matches the dirty bits 0x1 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeJumbotronPollChoiceThree((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
            case 1 :
                return onChangeJumbotronPollChoiceTwo((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
            case 2 :
                return onChangeJumbotronPollChoiceOne((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
            case 3 :
                return onChangeJumbotronPollChoiceFour((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceThree(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding JumbotronPollChoiceThree, int fieldId) {
        // Only field id 0 sets this row's bit and returns true to show the change was taken; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceTwo(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding JumbotronPollChoiceTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceOne(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding JumbotronPollChoiceOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoiceFour(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding JumbotronPollChoiceFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.String> values = mValues;
        java.lang.String valuesHangtimeJumbotronPollChoiceOnePollChoiceJavaLangObjectNull = null;
        java.lang.String valuesHangtimeJumbotronPollChoiceTwoPollChoiceJavaLangObjectNull = null;
        boolean valuesSizeInt2 = false;
        boolean valuesSizeInt3 = false;

        int valuesHangtimeJumbotronPollChoiceThreeRootAndroidViewViewVISIBLERootAndroidViewViewGONE = 0;
        int valuesHangtimeJumbotronPollChoiceFourRootAndroidViewViewGONERootAndroidViewViewVISIBLE = 0;

        // 0x30 is the list bit (0x10) or the invalidate bit (0x20). The row bits 0x1 to 0x8 are
        // outside this mask, so a change reported by a row alone skips this block.
        if ((dirtyFlags & 0x30L) != 0) {

                int valuesSize = 0;
                // A null list counts as size 0, so rows three and four are GONE. A choice that the
                // list does not hold (for example the second of a one-choice list) gets null text.
                if(values != null) {
                    // read values.size
                    valuesSize = values.size();
                    // read values[1]
                    valuesHangtimeJumbotronPollChoiceTwoPollChoiceJavaLangObjectNull = getFromList(values, 1);
                    // read values[0]
                    valuesHangtimeJumbotronPollChoiceOnePollChoiceJavaLangObjectNull = getFromList(values, 0);
                }
                // read values.size > 2
                valuesSizeInt2 = valuesSize > 2;
                // read values.size() > 3
                valuesSizeInt3 = valuesSize > 3;


                // The bits 0x40 to 0x200 record which branch each size test took. They are set
                // only on the local copy, and nothing below reads them.
                if((dirtyFlags & 0x30L) != 0) {
                    if(valuesSizeInt2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(valuesSizeInt3) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


            // read values.size() > 2 ? View.VISIBLE : View.GONE
            valuesHangtimeJumbotronPollChoiceThreeRootAndroidViewViewVISIBLERootAndroidViewViewGONE = ((valuesSizeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read values.size() > 3 ? View.VISIBLE : View.GONE
            valuesHangtimeJumbotronPollChoiceFourRootAndroidViewViewGONERootAndroidViewViewVISIBLE = ((valuesSizeInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Rows one and two get text, while rows three and four get only visibility. For example,
        // with ["A", "B", "C"] row one shows A, row two shows B, row three is VISIBLE since 3 > 2,
        // and row four is GONE since 3 > 3 is false.
        if ((dirtyFlags & 0x30L) != 0) {

            this.jumbotronPollChoiceFour.getRoot().setVisibility(valuesHangtimeJumbotronPollChoiceFourRootAndroidViewViewGONERootAndroidViewViewVISIBLE);
            this.jumbotronPollChoiceOne.setPollChoice(valuesHangtimeJumbotronPollChoiceOnePollChoiceJavaLangObjectNull);
            this.jumbotronPollChoiceThree.getRoot().setVisibility(valuesHangtimeJumbotronPollChoiceThreeRootAndroidViewViewVISIBLERootAndroidViewViewGONE);
            this.jumbotronPollChoiceTwo.setPollChoice(valuesHangtimeJumbotronPollChoiceTwoPollChoiceJavaLangObjectNull);
        }
        // Runs each row's pending bindings inside this pass, so the setPollChoice calls above
        // reach the row text views now rather than in a later pass.
        executeBindingsOn(jumbotronPollChoiceOne);
        executeBindingsOn(jumbotronPollChoiceTwo);
        executeBindingsOn(jumbotronPollChoiceThree);
        executeBindingsOn(jumbotronPollChoiceFour);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jumbotronPollChoiceThree
        flag 1 (0x2L): jumbotronPollChoiceTwo
        flag 2 (0x4L): jumbotronPollChoiceOne
        flag 3 (0x8L): jumbotronPollChoiceFour
        flag 4 (0x10L): values
        flag 5 (0x20L): null
        flag 6 (0x40L): values.size() > 2 ? View.VISIBLE : View.GONE == false
        flag 7 (0x80L): values.size() > 2 ? View.VISIBLE : View.GONE == true
        flag 8 (0x100L): values.size() > 3 ? View.VISIBLE : View.GONE == false
        flag 9 (0x200L): values.size() > 3 ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
