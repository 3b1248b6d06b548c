package com.fentevik.utils;

/**
 * position is the adapter row. id and value are whatever the caller passes.
 */
public interface RecyclerViewClickListener {
    void onClick(int position, int id, Object value);
}
