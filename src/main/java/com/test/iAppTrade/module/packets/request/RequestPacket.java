/*
 * Wraps any BasePacket as the payload of a request envelope through setP. toJsonString serializes
 * the whole envelope with JsonUtils using one static property filter shared by every instance.
 */
package com.test.iAppTrade.module.packets.request;

import com.test.iAppTrade.module.packets.BasePacket;

import com.alibaba.fastjson.serializer.PropertyFilter;
import unnamed.JsonSerializable;
import unnamed.JsonUtils;
import unnamed.ValueUtils;

public class RequestPacket extends BaseRequestContent implements JsonSerializable {
    // 排除-2147483648
    private static PropertyFilter filter = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String fieldName, Object fieldValue) {
            // fastjson keeps a property when apply returns true. An Integer value that
            // ValueUtils.isMinInt flags returns false and is dropped, while every other type, Long
            // and Double included, is always kept.
            if(fieldValue instanceof Integer) {
                return !ValueUtils.isMinInt(Integer.valueOf(fieldValue.toString()));
            }
            else
                return true;
        }
    };

    public RequestPacket(BasePacket p) {
        super();
        this.setP(p);
    }

    @Override
    public String toJsonString() {
        return JsonUtils.toJson(this, filter);
    }
}
