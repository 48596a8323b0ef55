package com.lorvelix.fit.fitmoudle7.customize.activity;

/**
 * The diet questionnaire of the customized plan (extra "cur.jump" "1"): the same form as the
 * camp's (birthday, height, weight, activity level, pace), sent without a camp id so the diet is
 * made for the monthly plan.
 */
public class PerfectDietActivity extends PerfectDietToCampActivity {
}
