package com.mivorio.dev540689.app521311.Holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.R;

public class ViewHolderList extends RecyclerView.ViewHolder {
    public ImageView  soraname, meccamedina,mFavourite;
    public TextView surahTitle,surahTitle1,surahTitle2,  number;
    public RelativeLayout relativeLayout;
    public Context context;


    public ViewHolderList(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_list, parent, false));
        soraname = (ImageView) itemView.findViewById(R.id.sora_name);
        meccamedina = (ImageView) itemView.findViewById(R.id.mecca_medina);
        surahTitle = (TextView) itemView.findViewById(R.id.title_list);
        surahTitle1 = (TextView) itemView.findViewById(R.id.title_list1);
        surahTitle2 = (TextView) itemView.findViewById(R.id.title_list2);
        number = (TextView) itemView.findViewById(R.id.counter);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.cardView);
        mFavourite = (ImageView) itemView.findViewById(R.id.fav);
    }
}
