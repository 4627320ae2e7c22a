/*
 * Exposes every view of the settings screen as a final field, filled once at construction from a
 * 33-slot array that mapBindings builds from the inflated tree. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 32 follow the id order in viewsWithIds. The screen binds no
 * expressions, so the dirty-flag methods only keep the base class's rebind scheduling consistent.
 * invalidateAll sets one bit, hasPendingBindings reports it, and executeBindings clears it, all
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.R;

/**
 * Views of the settings screen (activity_settings): sound and speed sliders, switches, language, account, support and version rows.
 */
public class SettingsBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // No included layouts, so all non-root slots come from the id map.
        includedLayouts = null;
        // Slot numbers follow the on-screen order from the back button (1) to the version value
        // (32). The constructor casts each slot to the widget type that its id is inflated as.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ib_back, 1);
        viewsWithIds.put(R.id.tv_settings, 2);
        viewsWithIds.put(R.id.sv_content_scroll, 3);
        viewsWithIds.put(R.id.tv_general_title, 4);
        viewsWithIds.put(R.id.tv_volume_text, 5);
        viewsWithIds.put(R.id.sb_volume_slider, 6);
        viewsWithIds.put(R.id.tv_speed_text, 7);
        viewsWithIds.put(R.id.sb_speed_slider, 8);
        viewsWithIds.put(R.id.tv_gallery_access_text, 9);
        viewsWithIds.put(R.id.sw_gallery_access, 10);
        viewsWithIds.put(R.id.tv_cellular_data_text, 11);
        viewsWithIds.put(R.id.sw_cellular_data, 12);
        viewsWithIds.put(R.id.tv_show_tutorials_text, 13);
        viewsWithIds.put(R.id.sw_show_tutorials, 14);
        viewsWithIds.put(R.id.tv_language_text, 15);
        viewsWithIds.put(R.id.tv_language_value_text, 16);
        viewsWithIds.put(R.id.tv_account_title, 17);
        viewsWithIds.put(R.id.ll_account_settings_container, 18);
        viewsWithIds.put(R.id.tv_account_settings_text, 19);
        viewsWithIds.put(R.id.ll_change_pass_container, 20);
        viewsWithIds.put(R.id.tv_change_pass_text, 21);
        viewsWithIds.put(R.id.tv_support_title, 22);
        viewsWithIds.put(R.id.ll_privacy_container, 23);
        viewsWithIds.put(R.id.tv_privacy_text, 24);
        viewsWithIds.put(R.id.ll_terms_container, 25);
        viewsWithIds.put(R.id.tv_terms_text, 26);
        viewsWithIds.put(R.id.ll_analytics_container, 27);
        viewsWithIds.put(R.id.tv_analytics_text, 28);
        viewsWithIds.put(R.id.tv_feedback_text, 29);
        viewsWithIds.put(R.id.tv_disconnect_text, 30);
        viewsWithIds.put(R.id.tv_appversion_text, 31);
        viewsWithIds.put(R.id.tv_appversion_value_text, 32);
    }

    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final TextView titleText;
    public final ScrollView contentLayout;
    public final TextView generalHeader;
    public final TextView volumeLabel;
    public final SeekBar speedSeekBar;
    public final TextView speedLabel;
    public final SeekBar volumeSeekBar;
    public final TextView galleryAccessLabel;
    public final SwitchCompat cellularDataSwitch;
    public final TextView cellularDataLabel;
    public final SwitchCompat tutorialsSwitch;
    public final TextView tutorialsLabel;
    public final SwitchCompat galleryAccessSwitch;
    public final TextView selectLanguageLabel;
    public final TextView languageValue;
    public final TextView accountLabel;
    public final LinearLayout accountSettingsButton;
    public final TextView accountSettingsLabel;
    public final LinearLayout passwordChangeButton;
    public final TextView changePasswordLabel;
    public final TextView supportInfoLabel;
    public final LinearLayout privacyButton;
    public final TextView privacyLabel;
    public final LinearLayout eulaButton;
    public final TextView termsLabel;
    public final LinearLayout analyticsButton;
    public final TextView analyticsLabel;
    public final TextView feedbackButton;
    public final TextView disconnectButton;
    public final TextView versionLabel;
    public final TextView versionValue;

    /**
     * Starts with every bit set. invalidateAll in the constructor then sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 33 slots: the root plus the 32 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, viewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.backButton = (ImageButton) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentLayout = (ScrollView) bindings[3];
        this.generalHeader = (TextView) bindings[4];
        this.volumeLabel = (TextView) bindings[5];
        // Fields are assigned by slot, not in declaration order. speedSeekBar takes slot 8
        // (sb_speed_slider), while volumeSeekBar, declared after it, takes slot 6
        // (sb_volume_slider).
        this.speedSeekBar = (SeekBar) bindings[8];
        this.speedLabel = (TextView) bindings[7];
        this.volumeSeekBar = (SeekBar) bindings[6];
        this.galleryAccessLabel = (TextView) bindings[9];
        // Likewise, cellularDataSwitch comes from slot 12, tutorialsSwitch from slot 14, and
        // galleryAccessSwitch from slot 10. Keep each cast matched to its slot's id when moving
        // lines.
        this.cellularDataSwitch = (SwitchCompat) bindings[12];
        this.cellularDataLabel = (TextView) bindings[11];
        this.tutorialsSwitch = (SwitchCompat) bindings[14];
        this.tutorialsLabel = (TextView) bindings[13];
        this.galleryAccessSwitch = (SwitchCompat) bindings[10];
        this.selectLanguageLabel = (TextView) bindings[15];
        this.languageValue = (TextView) bindings[16];
        this.accountLabel = (TextView) bindings[17];
        this.accountSettingsButton = (LinearLayout) bindings[18];
        this.accountSettingsLabel = (TextView) bindings[19];
        this.passwordChangeButton = (LinearLayout) bindings[20];
        this.changePasswordLabel = (TextView) bindings[21];
        this.supportInfoLabel = (TextView) bindings[22];
        this.privacyButton = (LinearLayout) bindings[23];
        this.privacyLabel = (TextView) bindings[24];
        this.eulaButton = (LinearLayout) bindings[25];
        this.termsLabel = (TextView) bindings[26];
        this.analyticsButton = (LinearLayout) bindings[27];
        this.analyticsLabel = (TextView) bindings[28];
        // The feedback and disconnect entries are plain TextViews (slots 29 and 30), unlike the
        // other rows, which are LinearLayout containers with a label inside.
        this.feedbackButton = (TextView) bindings[29];
        this.disconnectButton = (TextView) bindings[30];
        this.versionLabel = (TextView) bindings[31];
        this.versionValue = (TextView) bindings[32];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so later lookups reuse it.
        setRootTag(root);
        // Called only after all 33 fields are set, because it schedules a binding pass.
        invalidateAll();
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Delegates inflation to inflateInternal, which returns the binding built for the inflated
        // layout.
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, 2131492904, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists, since the layout has no bound expressions.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that invalidateAll and executeBindings write through.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass; no view is changed here.
            dirtyFlags = 0;
        }
    }
}
