/*
 * A RecyclerView holder for one intro page. It looks up the title, content text and picture views
 * once, so binding code reuses them instead of searching the view tree.
 */
package com.mivorio.dev540689.app521311.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.R;

public class HolderIntro extends RecyclerView.ViewHolder {
    public TextView title, content;
    public ImageView picture;

    public HolderIntro(View view) {
        super(view);
        title = view.findViewById(R.id.intro_title);
        content = view.findViewById(R.id.intro_content);
        picture = view.findViewById(R.id.intro_image);

    }
}
