/*
 * Binds the test_function_layout, a LinearLayout root with 27 child views looked up by ID. They
 * are seven RelativeLayout rows and seven RadioButtons under the numbered api_address and
 * radio_api_button IDs, a RadioGroup, two LinearLayouts, two Switches, an EditText and seven more
 * TextViews. Both inflate overloads end in bind, which checks the IDs one by one in the same order
 * as the constructor's parameters. The first null lookup stops the process and is reported by
 * resource name in a NullPointerException. A successful bind passes all 27 views to the private
 * constructor, so each public field is final and non-null for the life of the holder.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class TestFunctionLayoutBinding implements ViewBinding {

    /**
     * Top-level LinearLayout returned by getRoot. bind casts the incoming view to this type only
     * after every lookup succeeds, so a root of a different class fails only at that final step.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * apiAddress01 through apiAddress07 are seven separate RelativeLayout fields, one per numbered
     * ID. Nothing here groups them into an array, so adding an eighth needs a new field, a
     * constructor parameter, an assignment and a lookup in bind.
     */
    @NonNull
    public final RelativeLayout apiAddress01;

    @NonNull
    public final RelativeLayout apiAddress02;

    @NonNull
    public final RelativeLayout apiAddress03;

    @NonNull
    public final RelativeLayout apiAddress04;

    @NonNull
    public final RelativeLayout apiAddress05;

    @NonNull
    public final RelativeLayout apiAddress06;

    @NonNull
    public final RelativeLayout apiAddress07;

    /**
     * Separate from the seven numbered rows: it is looked up on its own ID and typed as
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout apiAddressLayout;

    /**
     * Typed as LinearLayout, so the api_title element must be a LinearLayout or a subclass for the
     * cast in bind to pass.
     */
    @NonNull
    public final LinearLayout apiTitle;

    @NonNull
    public final TextView cacheSwitchHint;

    /**
     * Typed as the platform android.widget.Switch. A layout element of an unrelated class under
     * cache_switch_item throws ClassCastException during bind.
     */
    @NonNull
    public final Switch cacheSwitchItem;

    @NonNull
    public final TextView changeChannelName;

    @NonNull
    public final TextView changeToOppoChannel;

    /**
     * The holder keeps only the EditText view itself, so callers read any entered text through
     * this field.
     */
    @NonNull
    public final EditText editText;

    /**
     * Second platform Switch, with the same type rule as cacheSwitchItem.
     */
    @NonNull
    public final Switch quickFinishSwitchItem;

    @NonNull
    public final TextView quickFinishSwitchText;

    /**
     * radioApiButton01 to radioApiButton07 are each bound from the root, not through radiogroup01.
     * findViewById searches the whole subtree, so the buttons are found wherever they sit under
     * the root.
     */
    @NonNull
    public final RadioButton radioApiButton01;

    @NonNull
    public final RadioButton radioApiButton02;

    @NonNull
    public final RadioButton radioApiButton03;

    @NonNull
    public final RadioButton radioApiButton04;

    @NonNull
    public final RadioButton radioApiButton05;

    @NonNull
    public final RadioButton radioApiButton06;

    @NonNull
    public final RadioButton radioApiButton07;

    /**
     * Bound under R.id.radiogroup_01, with the underscore that the field name drops. The layout
     * must use that exact ID.
     */
    @NonNull
    public final RadioGroup radiogroup01;

    @NonNull
    public final TextView testMine;

    @NonNull
    public final TextView versionNumber;

    /**
     * Last ID checked in bind, so it is reported as missing only when all 26 earlier lookups have
     * succeeded.
     */
    @NonNull
    public final TextView videoUrlTestFunction;

    /**
     * Takes the 27 views in the same order bind finds them. The parameters are positional and many
     * share a type, so swapping two RelativeLayout or RadioButton arguments would still compile
     * but store views in the wrong fields.
     */
    private TestFunctionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout apiAddress01, @NonNull RelativeLayout apiAddress02,
            @NonNull RelativeLayout apiAddress03, @NonNull RelativeLayout apiAddress04,
            @NonNull RelativeLayout apiAddress05, @NonNull RelativeLayout apiAddress06,
            @NonNull RelativeLayout apiAddress07, @NonNull LinearLayout apiAddressLayout,
            @NonNull LinearLayout apiTitle, @NonNull TextView cacheSwitchHint,
            @NonNull Switch cacheSwitchItem, @NonNull TextView changeChannelName,
            @NonNull TextView changeToOppoChannel, @NonNull EditText editText,
            @NonNull Switch quickFinishSwitchItem, @NonNull TextView quickFinishSwitchText,
            @NonNull RadioButton radioApiButton01, @NonNull RadioButton radioApiButton02,
            @NonNull RadioButton radioApiButton03, @NonNull RadioButton radioApiButton04,
            @NonNull RadioButton radioApiButton05, @NonNull RadioButton radioApiButton06,
            @NonNull RadioButton radioApiButton07, @NonNull RadioGroup radiogroup01,
            @NonNull TextView testMine, @NonNull TextView versionNumber,
            @NonNull TextView videoUrlTestFunction) {
        this.rootView = rootView;
        this.apiAddress01 = apiAddress01;
        this.apiAddress02 = apiAddress02;
        this.apiAddress03 = apiAddress03;
        this.apiAddress04 = apiAddress04;
        this.apiAddress05 = apiAddress05;
        this.apiAddress06 = apiAddress06;
        this.apiAddress07 = apiAddress07;
        this.apiAddressLayout = apiAddressLayout;
        this.apiTitle = apiTitle;
        this.cacheSwitchHint = cacheSwitchHint;
        this.cacheSwitchItem = cacheSwitchItem;
        this.changeChannelName = changeChannelName;
        this.changeToOppoChannel = changeToOppoChannel;
        this.editText = editText;
        this.quickFinishSwitchItem = quickFinishSwitchItem;
        this.quickFinishSwitchText = quickFinishSwitchText;
        this.radioApiButton01 = radioApiButton01;
        this.radioApiButton02 = radioApiButton02;
        this.radioApiButton03 = radioApiButton03;
        this.radioApiButton04 = radioApiButton04;
        this.radioApiButton05 = radioApiButton05;
        this.radioApiButton06 = radioApiButton06;
        this.radioApiButton07 = radioApiButton07;
        this.radiogroup01 = radiogroup01;
        this.testMine = testMine;
        this.versionNumber = versionNumber;
        this.videoUrlTestFunction = videoUrlTestFunction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from adding the root. The check below does the adding and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.test_function_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestFunctionLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets each failed lookup break to the shared error path with id set to
        // that lookup's ID. For example, if all seven api_address rows are present but
        // api_address_layout is missing, the eighth check breaks and the message names
        // api_address_layout.
        missingId: {
            id = R.id.api_address01;
            RelativeLayout apiAddress01 = rootView.findViewById(id);
            if (apiAddress01 == null) {
                break missingId;
            }

            id = R.id.api_address02;
            RelativeLayout apiAddress02 = rootView.findViewById(id);
            if (apiAddress02 == null) {
                break missingId;
            }

            id = R.id.api_address03;
            RelativeLayout apiAddress03 = rootView.findViewById(id);
            if (apiAddress03 == null) {
                break missingId;
            }

            id = R.id.api_address04;
            RelativeLayout apiAddress04 = rootView.findViewById(id);
            if (apiAddress04 == null) {
                break missingId;
            }

            id = R.id.api_address05;
            RelativeLayout apiAddress05 = rootView.findViewById(id);
            if (apiAddress05 == null) {
                break missingId;
            }

            id = R.id.api_address06;
            RelativeLayout apiAddress06 = rootView.findViewById(id);
            if (apiAddress06 == null) {
                break missingId;
            }

            id = R.id.api_address07;
            RelativeLayout apiAddress07 = rootView.findViewById(id);
            if (apiAddress07 == null) {
                break missingId;
            }

            id = R.id.api_address_layout;
            LinearLayout apiAddressLayout = rootView.findViewById(id);
            if (apiAddressLayout == null) {
                break missingId;
            }

            id = R.id.api_title;
            LinearLayout apiTitle = rootView.findViewById(id);
            if (apiTitle == null) {
                break missingId;
            }

            id = R.id.cache_switch_hint;
            TextView cacheSwitchHint = rootView.findViewById(id);
            if (cacheSwitchHint == null) {
                break missingId;
            }

            // The assignment to Switch casts the found view before the null check, so a view of
            // the wrong class throws ClassCastException rather than the missing-ID exception.
            id = R.id.cache_switch_item;
            Switch cacheSwitchItem = rootView.findViewById(id);
            if (cacheSwitchItem == null) {
                break missingId;
            }

            id = R.id.change_channel_name;
            TextView changeChannelName = rootView.findViewById(id);
            if (changeChannelName == null) {
                break missingId;
            }

            id = R.id.change_to_oppo_channel;
            TextView changeToOppoChannel = rootView.findViewById(id);
            if (changeToOppoChannel == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.quick_finish_switch_item;
            Switch quickFinishSwitchItem = rootView.findViewById(id);
            if (quickFinishSwitchItem == null) {
                break missingId;
            }

            id = R.id.quick_finish_switch_text;
            TextView quickFinishSwitchText = rootView.findViewById(id);
            if (quickFinishSwitchText == null) {
                break missingId;
            }

            // The seven radio button lookups come after the rows and switches. When a button is
            // missing, views resolved before it are dropped and only the exception leaves the
            // method.
            id = R.id.radio_api_button01;
            RadioButton radioApiButton01 = rootView.findViewById(id);
            if (radioApiButton01 == null) {
                break missingId;
            }

            id = R.id.radio_api_button02;
            RadioButton radioApiButton02 = rootView.findViewById(id);
            if (radioApiButton02 == null) {
                break missingId;
            }

            id = R.id.radio_api_button03;
            RadioButton radioApiButton03 = rootView.findViewById(id);
            if (radioApiButton03 == null) {
                break missingId;
            }

            id = R.id.radio_api_button04;
            RadioButton radioApiButton04 = rootView.findViewById(id);
            if (radioApiButton04 == null) {
                break missingId;
            }

            id = R.id.radio_api_button05;
            RadioButton radioApiButton05 = rootView.findViewById(id);
            if (radioApiButton05 == null) {
                break missingId;
            }

            id = R.id.radio_api_button06;
            RadioButton radioApiButton06 = rootView.findViewById(id);
            if (radioApiButton06 == null) {
                break missingId;
            }

            id = R.id.radio_api_button07;
            RadioButton radioApiButton07 = rootView.findViewById(id);
            if (radioApiButton07 == null) {
                break missingId;
            }

            id = R.id.radiogroup_01;
            RadioGroup radiogroup01 = rootView.findViewById(id);
            if (radiogroup01 == null) {
                break missingId;
            }

            id = R.id.test_mine;
            TextView testMine = rootView.findViewById(id);
            if (testMine == null) {
                break missingId;
            }

            id = R.id.version_number;
            TextView versionNumber = rootView.findViewById(id);
            if (versionNumber == null) {
                break missingId;
            }

            id = R.id.video_url_test_function;
            TextView videoUrlTestFunction = rootView.findViewById(id);
            if (videoUrlTestFunction == null) {
                break missingId;
            }

            // Reached only after all 27 lookups returned non-null. The argument order must match
            // the constructor's parameter order.
            return new TestFunctionLayoutBinding((LinearLayout) rootView, apiAddress01, apiAddress02,
                    apiAddress03, apiAddress04, apiAddress05, apiAddress06, apiAddress07,
                    apiAddressLayout, apiTitle, cacheSwitchHint, cacheSwitchItem, changeChannelName,
                    changeToOppoChannel, editText, quickFinishSwitchItem, quickFinishSwitchText,
                    radioApiButton01, radioApiButton02, radioApiButton03, radioApiButton04,
                    radioApiButton05, radioApiButton06, radioApiButton07, radiogroup01, testMine,
                    versionNumber, videoUrlTestFunction);
        }
        // id holds the ID of the first null lookup, and getResourceName turns it into
        // package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
