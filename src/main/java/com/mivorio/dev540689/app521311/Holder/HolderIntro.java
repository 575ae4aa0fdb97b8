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
        title = (TextView) view.findViewById(R.id.intro_title);
        content = (TextView) view.findViewById(R.id.intro_content);
        picture = (ImageView) view.findViewById(R.id.intro_image);

    }
}
