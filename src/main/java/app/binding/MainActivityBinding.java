/*
 * Binds the main screen layout. mapBindings fills 14 slots from resource ids and from one included
 * header layout. Two of those slots are turned into HeaderRowBinding and ContentBinding objects by
 * checking their child views, and the results go to MainContentBinding2. The included
 * HomeBindingBase is registered as a contained binding. Invalidation, pending checks, bind passes
 * and the lifecycle owner are all forwarded to it after this binding updates its own dirtyFlags,
 * which onFieldChange also sets when that binding reports field 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorberex.sportsfan.footballfan.MainActivity;

public final class MainActivityBinding extends MainContentBinding2 {
    /**
     * Tells mapBindings that the view in slot 0 holds one include tagged home_header, bound with
     * the given layout resource and stored in slot 4.
     */
    @Nullable

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 4.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[] {"home_header"}, new int[] {4}, new int[] {2131558652});
        // Ids map to slots 2, 3 and 5 to 13. Slot 4 comes from includedLayouts, and slots 0 and 1
        // are filled without an id entry; the constructor clears their tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362613, 2);
        viewIdMap.put(2131362614, 3);
        viewIdMap.put(2131363193, 5);
        viewIdMap.put(2131364530, 6);
        viewIdMap.put(2131363284, 7);
        viewIdMap.put(2131362208, 8);
        viewIdMap.put(2131364144, 9);
        viewIdMap.put(2131363078, 10);
        viewIdMap.put(2131363207, 11);
        viewIdMap.put(2131364532, 12);
        viewIdMap.put(2131363108, 13);
    }


    public MainActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponents) {
        // The count of 14 is one past the largest slot used (13) and matches the size given to
        // IncludedLayouts.
        this(root, bindingComponents, ViewDataBinding.mapBindings(bindingComponents, root, 14, includedLayouts, viewIdMap));
    }

    /**
     * Returns null when the slot is null. Otherwise it looks up three children in order and
     * returns a HeaderRowBinding only if all of them exist.
     */
    private static HeaderRowBinding bindHeaderRow(Object headerRow) {
        HeaderRowBinding headerRowBinding;
        // Binds the header row's required child views; a missing one is reported by its resource name.
        bindHeader:
        {
            if (headerRow != null) {
                View headerRoot = (View) headerRow;
                // missingId is updated before each lookup, so the exception names the first absent
                // child. For example, if the TextView is found but the first LinearLayout is not,
                // the message carries the second id's resource name.
                int missingId = 2131362055;
                TextView headerText = (TextView) ViewBindings.findChildViewById(headerRoot, 2131362055);
                if (headerText != null) {
                    missingId = 2131362779;
                    LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(headerRoot, 2131362779);
                    if (firstLayout != null) {
                        missingId = 2131363131;
                        LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(headerRoot,
                                2131363131);
                        if (secondLayout != null) {
                            headerRowBinding = new HeaderRowBinding((LinearLayout) headerRoot, headerText,
                                    firstLayout, secondLayout);
                            // Leaves the labeled block, which skips the exception below.
                            break bindHeader;
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the id into its
                // package:type/name form for the message.
                String resourceName = headerRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Reached only for a null argument.
            headerRowBinding = null;
        }
        return headerRowBinding;
    }

    /**
     * Returns null for a null slot. Otherwise the slot's view itself must be a ConstraintLayout,
     * and five children are checked in order before a ContentBinding is built.
     */
    private static ContentBinding bindContentRow(Object contentRow) {
        ContentBinding contentRowBinding;
        // Binds the content row's required child views; a missing one is reported by its resource name.
        bindContent:
        {
            if (contentRow != null) {
                View contentRoot = (View) contentRow;
                // This cast throws ClassCastException before any child lookup if the slot holds
                // another layout type.
                ConstraintLayout contentLayout = (ConstraintLayout) contentRoot;
                // Example: if all three images are found but the first RelativeLayout is not,
                // missingId holds the fourth id when the message is built.
                int missingId = 2131363104;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(contentRoot, 2131363104);
                if (firstImage != null) {
                    missingId = 2131363105;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(contentRoot, 2131363105);
                    if (secondImage != null) {
                        missingId = 2131363138;
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(contentRoot, 2131363138);
                        if (thirdImage != null) {
                            missingId = 2131364014;
                            RelativeLayout firstPanel = (RelativeLayout) ViewBindings.findChildViewById(contentRoot,
                                    2131364014);
                            if (firstPanel != null) {
                                missingId = 2131364016;
                                RelativeLayout secondPanel = (RelativeLayout) ViewBindings.findChildViewById(
                                        contentRoot, 2131364016);
                                if (secondPanel != null) {
                                    contentRowBinding = new ContentBinding(contentLayout, firstImage, secondImage,
                                            thirdImage, firstPanel, secondPanel);
                                    break bindContent;
                                }
                            }
                        }
                    }
                }
                String resourceName = contentRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Only a null argument reaches this line.
            contentRowBinding = null;
        }
        return contentRowBinding;
    }

    private MainActivityBinding(View root, DataBindingComponent bindingComponents, Object[] bindings) {
        // Slots 2 and 3 are converted to nested bindings before super runs, so a missing child
        // aborts construction with NullPointerException. Slot 1 becomes rootContainer and slot 4
        // the included binding. Slots 10, 5, 11 and 12 become the icon, container layout, list
        // container and title.
        super(bindingComponents, root, bindHeaderRow(bindings[2]), bindContentRow(bindings[3]), (RelativeLayout) bindings[1],
                (HomeBindingBase) bindings[4], (ImageView) bindings[10], (RelativeLayout) bindings[5], (LinearLayout) bindings[11],
                (TextView) bindings[12]);
        BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[8];
        RelativeLayout homeContainer = (RelativeLayout) bindings[1];
        HomeBindingBase homeHeader = (HomeBindingBase) bindings[4];
        ImageView icon = (ImageView) bindings[10];
        ImageView extraIcon = (ImageView) bindings[13];
        RelativeLayout containerLayout = (RelativeLayout) bindings[5];
        LinearLayout listContainer = (LinearLayout) bindings[11];
        RelativeLayout bodyLayout = (RelativeLayout) bindings[7];
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[9];
        TextView labelText = (TextView) bindings[6];
        // Clears the binding tag that mapBindings used to find slot 1.
        this.rootContainer.setTag(null);
        // Links the included binding to this one as its container, so rebind requests it makes go
        // through this binding.
        this.setContainedBinding(this.includedBinding);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 4, invalidates the included binding and requests a rebind.
        this.invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            // Own flags are cleared first, and then the included binding runs its own pending
            // pass.
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock. The included binding is asked only when they
            // are 0, and outside the lock.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Example: own flags of 0 with an invalidated included binding still give true.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending bit 1 from onFieldChange is replaced: 1
            // becomes 4.
            this.dirtyFlags = 4L;
        }

        // The included binding is invalidated too, because hasPendingBindings and executeBindings
        // both consult it.
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, whose source is cast to HomeBindingBase, is handled. Any other id
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        HomeBindingBase header = (HomeBindingBase) object;
        // Field id 0 ORs bit 1 into dirtyFlags and reports a change; for example, 4 becomes 5. Any
        // other field id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }

        return changed;
    }

    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable id 1 is accepted. A null passes the cast, and another type throws
        // ClassCastException.
        if (1 == variableId) {

            MainActivity activity = ((MainActivity) variable);
        } else {
            handled = false;
        }
        return handled;
    }
}
