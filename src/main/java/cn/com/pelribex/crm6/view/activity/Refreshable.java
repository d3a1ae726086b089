/*
 * Lets a screen or component put itself back into its initial state through initState.
 */
package cn.com.pelribex.crm6.view.activity;

/**
 * 提供刷新状态的能力
 */
public interface Refreshable {
    void initState();
}
