/*
 * Dialog view contract; it adds no members to the base view interface.
 */
package com.fentevik.mvp.dialog;

import com.fentevik.mvp.BaseViewInterface;

public interface DialogViewInterface extends BaseViewInterface {
    
}
