/* Stand-in for the vendor quote libraries that carry no Java entry points here (thostmduserapi,
 * thostmduserapi_wrap, rohonbase), used because the real binaries can't be had: CydedorApp only loads them. */
typedef int quote_feed_stand_in_empty;
