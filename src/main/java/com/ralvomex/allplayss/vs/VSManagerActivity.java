/*
 * Declares an activity that adds nothing to VActivity's behaviour.
 */
package com.ralvomex.allplayss.vs;

import com.ralvomex.allplayss.abs.ui.VActivity;

public class VSManagerActivity extends VActivity {

}
