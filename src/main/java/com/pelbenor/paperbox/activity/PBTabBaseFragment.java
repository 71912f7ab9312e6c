/*
 * Base for tab fragments, whose show and hide hooks do nothing unless overridden.
 */
package com.pelbenor.paperbox.activity;

import android.app.Fragment;

public class PBTabBaseFragment extends Fragment {
	
	public void onTabShow(){
		
	}
	
	public void onTabHide(){
		
	}
	
}
