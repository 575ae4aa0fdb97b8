/*
 * A RecyclerView holder for one row of the item_list layout. It holds the same title, counter,
 * image and container views as the favourites rows, but exposes the R.id.fav image as mFavourite
 * where those rows have a trash icon.
 */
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
        // The parent is passed only for layout parameters; attachToRoot false leaves attaching to
        // RecyclerView.
        super(inflater.inflate(R.layout.item_list, parent, false));
        soraname = itemView.findViewById(R.id.sora_name);
        meccamedina = itemView.findViewById(R.id.mecca_medina);
        surahTitle = itemView.findViewById(R.id.title_list);
        surahTitle1 = itemView.findViewById(R.id.title_list1);
        surahTitle2 = itemView.findViewById(R.id.title_list2);
        number = itemView.findViewById(R.id.counter);
        relativeLayout = itemView.findViewById(R.id.cardView);
        mFavourite = itemView.findViewById(R.id.fav);
    }
}
