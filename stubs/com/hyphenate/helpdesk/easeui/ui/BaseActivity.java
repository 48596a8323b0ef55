// Stand-in for the Easemob customer-service SDK (not served): base of the chat activities.
package com.hyphenate.helpdesk.easeui.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * A FragmentActivity, so chat screens can hold the chat fragment.
 */
public class BaseActivity extends FragmentActivity {
}
