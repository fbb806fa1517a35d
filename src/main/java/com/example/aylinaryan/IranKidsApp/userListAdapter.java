/*
 * Lists infoList entries, one content_user_info row each, showing name, pass, etebar and the value
 * from getDown. Tapping a row copies that entry's four values into UserInfo's static fields and
 * then starts UserInfo. The values travel through static fields rather than intent extras, so they
 * must be assigned before startActivity.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class userListAdapter extends RecyclerView.Adapter<userListAdapter.MyViewHolder> {

    public   TextView name1, pass, etebar, number1;

    public Context context;

          private List<infoList> infoList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name1, pass, etebar, number1,id;
        public LinearLayout LinearList;



        public MyViewHolder(View view) {
            super(view);
            name1 = view.findViewById(R.id.name);
            pass = view.findViewById(R.id.pass);
            etebar = view.findViewById(R.id.etebar);
            number1 = view.findViewById(R.id.number);

            LinearList = view.findViewById(R.id.LinearList);
        }
    }


    public userListAdapter(List<infoList> infoList,Context context) {
        this.infoList = infoList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the RecyclerView's layout params without
        // attaching it; the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_user_info, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        infoList info = infoList.get(position);

        holder.name1.setText(info.getName1());
        holder.pass.setText(info.getPass());
        holder.etebar.setText(info.getEtebar());
        holder.number1.setText(info.getDown());

        // An unrecyclable holder is never reused for another position, so each bound row keeps its
        // own view and its click listener.
        holder.setIsRecyclable(false);



        holder.LinearList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position was captured at bind time. Because holders are not recycled, it matches
                // the tapped row as long as the list is not changed afterwards.
                UserInfo.namee = infoList.get(position).getName1();
                UserInfo.passs = infoList.get(position).getPass();
                UserInfo.etebarr = infoList.get(position).getEtebar();
                UserInfo.numberr = infoList.get(position).getDown();

                Intent intent = new Intent(context,UserInfo.class);
                context.startActivity(intent);
            }
        });













    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference, so changes to the caller's list show up once the
        // adapter is notified.
        return infoList.size();
    }






}
