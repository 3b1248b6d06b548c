package com.fentevik.utils;

/**
 * action says which view of the row was tapped; position is the adapter row and object is
 * whatever the caller passes for it.
 */
public interface RecyclerViewClickListener {
    void onClick(int action, int position, Object object);
}
