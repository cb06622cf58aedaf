/*
 * Empty subclass of ShareActivity that adds no behavior of its own.
 */
package com.valtevia.wuliu.activity;

public class BaseActivity extends ShareActivity {
}
