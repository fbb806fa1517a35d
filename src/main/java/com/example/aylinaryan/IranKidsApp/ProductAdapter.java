/*
 * Shows each Product in a row: Glide loads the image, and the title, short description and price
 * are set as text. Row taps are reported to a RecyclerClick that the caller supplies, so this
 * adapter never decides what a tap does. It holds the caller's list, so the row count and contents
 * follow that list.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private Context mCtx;
    private List<Product> productList;
    private RecyclerClick recyclerClick;

    public ProductAdapter(Context mCtx, List<Product> productList, RecyclerClick recyclerClick) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.list_layout, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        Product product = productList.get(position);
        Glide.with(mCtx).load(product.getImage()).into(holder.imageView);
        holder.textViewTitle.setText(product.getTitle());
        holder.textViewShortDesc.setText(product.getShortdesc());
        holder.textViewPrice.setText(product.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns the row's position at the moment of the tap rather
                // than the one captured at bind time, so it stays correct after items move. While
                // the row is being removed it returns RecyclerView.NO_POSITION (-1), which
                // onItemClicked has to accept.
                recyclerClick.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle, textViewShortDesc, textViewPrice;
        ImageView imageView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewShortDesc = itemView.findViewById(R.id.textViewShortDesc);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
