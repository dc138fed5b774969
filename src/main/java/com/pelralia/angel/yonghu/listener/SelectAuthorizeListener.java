/*
 * Callback receiving the list of selected Integer values through onAuthorizeSelected.
 */
package com.pelralia.angel.yonghu.listener;

import java.util.List;

public interface SelectAuthorizeListener {

    void onAuthorizeSelected(List<Integer> selected);

}
