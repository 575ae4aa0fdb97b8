/*
 * A RecyclerView holder for one row of the item_fav layout. It finds the image, text, container
 * and trash views once in the constructor and exposes them as public fields for the adapter to
 * fill and attach listeners to.
 */
package com.mivorio.dev540689.app521311.Holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.R;

public class ViewHolderDB extends RecyclerView.ViewHolder {
    public ImageView  soraname, meccamedina,trash;
    public TextView surahTitle,surahTitle1,surahTitle2,  number;
    public RelativeLayout relativeLayout;

    public ViewHolderDB(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot must be false, because RecyclerView adds the item view to the parent
        // itself; inflating with true would attach it twice.
        super(inflater.inflate(R.layout.item_fav, parent, false));
        soraname = itemView.findViewById(R.id.sora_name);
        meccamedina = itemView.findViewById(R.id.mecca_medina);
        surahTitle2 = itemView.findViewById(R.id.title_list2);
        surahTitle1 = itemView.findViewById(R.id.title_list1);
        surahTitle = itemView.findViewById(R.id.title_list);
        number = itemView.findViewById(R.id.counter);
        relativeLayout = itemView.findViewById(R.id.cardView);
        trash = itemView.findViewById(R.id.trash);
    }


}
