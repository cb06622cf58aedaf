package com.valtevia.wuliu.service;

import android.app.Service;

/**
 * 应用内后台服务的基类
 */
public abstract class BaseService extends Service {
}
