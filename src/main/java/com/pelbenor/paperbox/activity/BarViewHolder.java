/*
 * Holds the layout, title and icon views of one bottom tab; PBTabMainActivity fills these in and
 * keeps them in a list.
 */
package com.pelbenor.paperbox.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BarViewHolder
{
  LinearLayout layout;
  TextView title;
  ImageView icon;
  
  final PBTabMainActivity activity;
  
  BarViewHolder(PBTabMainActivity activity)
  {
  	this.activity = activity;
  }
}
