package com.test.iAppTrade.service.information.home.bean;

/**
 * A flash-news item of the home page. HomeInfoAdapter only carries the list; nothing reads its
 * fields.
 */
public class HomeFastNews {
}
