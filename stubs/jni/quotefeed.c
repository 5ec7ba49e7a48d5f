/*
 * Stand-in for the vendor's native quote API (libRHQuotData / CTP market-data libraries), used because
 * those binaries can't be had here. It implements the CydedorApiJNI natives the app calls, for a JVM run:
 * Init reports OnFrontConnected and then publishes OnRtnDepthMarketData once a second for every
 * subscribed instrument, walking that instrument's tick rows in a data file (see market.txt).
 * The file is named by the system property stub.quote.data, else the environment variable
 * STUB_QUOTE_DATA, else the market.txt next to this source (baked in by build.sh).
 * Price at epoch second s = row (s mod rows) plus a drift of whole ticks that changes only at minute
 * boundaries, the same rule (and integer arithmetic) the server stand-ins (stubs/server/MarketData.java)
 * use for K-lines and to match orders; its volume is the row's times 1 to 5 as the drift gives, inside the
 * product's sessions only (the price walks on between them). Open, high, low, volume, turnover, average
 * price and open interest are those of the trading day so far: all seconds since the start of its first
 * session (local time; the evening before for a night session), from the product's sessions in the data file.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#ifndef DEFAULT_DATA
#define DEFAULT_DATA "stubs/jni/market.txt"
#endif
#define PKG "com/test/iAppTrade/Cydedor/"
#define MAXI 256
#define MAXSUB 512

typedef struct { char id[32]; char exch[16]; char product[16]; double presettle, preclose, preoi, tick;
                 int nt; double *last; int *bidv, *askv, *vol, *doi; int nr, r[8][2];
                 struct { long long from, to, vol; double open, high, low, oi, turnover; } day; /* sums of the trading day, seconds from..to */ } Instr;
typedef struct { char exch[16]; char id[16]; double tick; int nr, r[8][2]; } Prod; /* r: sessions as minutes of the day */

static JavaVM *g_vm;
static pthread_mutex_t g_mu = PTHREAD_MUTEX_INITIALIZER;
static Instr g_ins[MAXI]; static int g_nins;
static Prod g_prod[MAXI]; static int g_nprod;
static char g_sub[MAXSUB][32]; static int g_nsub;
static char g_real[256], g_ctp[8][256]; static int g_nctp;
static pthread_t g_thread; static volatile int g_running; static int g_started;
static jobject g_spi; static jclass c_depth, c_spec, c_rsp;
static jmethodID m_conn, m_depth, m_sub, m_unsub, m_depth_init, m_spec_init, m_rsp_init;

static void free_data(void) {
    for (int i = 0; i < g_nins; i++) {
        free(g_ins[i].last); free(g_ins[i].bidv); free(g_ins[i].askv); free(g_ins[i].vol); free(g_ins[i].doi);
    }
    g_nins = 0; g_nprod = 0;
}

static Instr *find_ins(const char *id) {
    for (int i = 0; i < g_nins; i++) if (strcmp(g_ins[i].id, id) == 0) return &g_ins[i];
    return NULL;
}

static int split(char *line, char **f, int max) {
    int n = 0; char *p = line;
    while (n < max) { f[n++] = p; char *q = strchr(p, '|'); if (!q) break; *q = 0; p = q + 1; }
    return n;
}

static int load_data(const char *path) {
    FILE *fp = fopen(path, "r");
    if (!fp) { fprintf(stderr, "quote feed stand-in: cannot read %s\n", path); return -1; }
    free_data();
    char line[512]; char *f[16];
    while (fgets(line, sizeof line, fp)) {
        line[strcspn(line, "\r\n")] = 0;
        if (line[0] == '#' || line[0] == 0) continue;
        int n = split(line, f, 16);
        if (f[0][0] == 'P' && n >= 6 && g_nprod < MAXI) {
            Prod *p = &g_prod[g_nprod++];
            snprintf(p->exch, sizeof p->exch, "%s", f[1]); snprintf(p->id, sizeof p->id, "%s", f[2]);
            p->tick = atof(f[5]); p->nr = 0;
            for (char *q = n >= 9 ? f[8] : ""; *q && p->nr < 8; ) {
                int a, b, used;
                if (sscanf(q, "%d-%d%n", &a, &b, &used) != 2) break;
                p->r[p->nr][0] = a / 100 * 60 + a % 100; p->r[p->nr][1] = b / 100 * 60 + b % 100; p->nr++;
                q += used; if (*q == ',') q++;
            }
        } else if (f[0][0] == 'I' && n >= 8 && g_nins < MAXI) {
            Instr *in = &g_ins[g_nins++];
            memset(in, 0, sizeof *in);
            snprintf(in->exch, sizeof in->exch, "%s", f[1]); snprintf(in->product, sizeof in->product, "%s", f[2]);
            snprintf(in->id, sizeof in->id, "%s", f[3]);
            in->presettle = atof(f[5]); in->preclose = atof(f[6]); in->preoi = atof(f[7]); in->tick = 1;
            for (int k = 0; k < g_nprod; k++)
                if (strcmp(g_prod[k].id, in->product) == 0 && strcmp(g_prod[k].exch, in->exch) == 0) {
                    in->tick = g_prod[k].tick; in->nr = g_prod[k].nr; memcpy(in->r, g_prod[k].r, sizeof in->r);
                }
        } else if (f[0][0] == 'T' && n >= 7) {
            Instr *in = find_ins(f[1]);
            if (!in) continue;
            int k = in->nt++;
            in->last = realloc(in->last, sizeof(double) * in->nt); in->bidv = realloc(in->bidv, sizeof(int) * in->nt);
            in->askv = realloc(in->askv, sizeof(int) * in->nt); in->vol = realloc(in->vol, sizeof(int) * in->nt);
            in->doi = realloc(in->doi, sizeof(int) * in->nt);
            in->last[k] = atof(f[2]); in->bidv[k] = atoi(f[3]); in->askv[k] = atoi(f[4]);
            in->vol[k] = atoi(f[5]); in->doi[k] = atoi(f[6]);
        }
    }
    fclose(fp);
    return 0;
}

static void set_str(JNIEnv *env, jobject o, const char *name, const char *v) {
    jfieldID fid = (*env)->GetFieldID(env, c_depth, name, "Ljava/lang/String;");
    jstring s = (*env)->NewStringUTF(env, v);
    (*env)->SetObjectField(env, o, fid, s);
    (*env)->DeleteLocalRef(env, s);
}
static void set_d(JNIEnv *env, jobject o, const char *name, double v) {
    (*env)->SetDoubleField(env, o, (*env)->GetFieldID(env, c_depth, name, "D"), v);
}
static void set_i(JNIEnv *env, jobject o, const char *name, int v) {
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c_depth, name, "I"), v);
}
static double round_tick(double v, double tick) { return tick > 0 ? (double)(long long)(v / tick + 0.5) * tick : v; }

static long long floormod(long long a, long long b) { return (a % b + b) % b; }
static long long wave(long long u, long long m, long long period) { return u * llabs(2 * floormod(m, period) - period) / period - u / 2; }

/* Drift in ticks during minute m (epoch seconds / 60): a saw of 4 ticks a minute plus three slow waves of U = 1% of presettle in ticks. */
static long long drift(Instr *in, long long m) {
    long long u = (long long)(in->presettle / in->tick / 100);
    return 4 * llabs(floormod(m, 16) - 8) - 16 + wave(u, m, 1543) + wave(u, m, 41617) + wave(u, m, 524287);
}

/* The rows' volumes of second s's minute are traded 1 to 5 times over as its drift gives, and not at all outside the
 * product's sessions by the local time of day (as MarketData does). */
static long long volume_factor(Instr *in, time_t s) {
    struct tm lt; localtime_r(&s, &lt); int t = lt.tm_hour * 60 + lt.tm_min;
    for (int k = 0; k < in->nr; k++)
        if (in->r[k][0] <= in->r[k][1] ? t >= in->r[k][0] && t < in->r[k][1] : t >= in->r[k][0] || t < in->r[k][1])
            return 1 + floormod(drift(in, (s - floormod(s, 60)) / 60), 5);
    return 0;
}

/* Price at epoch second s: the row's price plus the minute's drift, kept to 4 decimals (as MarketData does). */
static double price(Instr *in, long long s) {
    return (double)(long long)((in->last[floormod(s, in->nt)] + drift(in, (s - floormod(s, 60)) / 60) * in->tick) * 1e4 + 0.5) / 1e4;
}

/* Start of the trading day `day` calendar days after d: its first session's start, the evening before when that
 * starts later than the last session ends (mktime normalizes the day). */
static time_t day_start(Instr *in, const struct tm *d, int day) {
    struct tm t; memset(&t, 0, sizeof t);
    t.tm_year = d->tm_year; t.tm_mon = d->tm_mon; t.tm_mday = d->tm_mday + day - (in->r[0][0] > in->r[in->nr - 1][1]);
    t.tm_hour = in->r[0][0] / 60; t.tm_min = in->r[0][0] % 60; t.tm_isdst = -1;
    return mktime(&t);
}

/* Builds the depth field of instrument `in` for epoch second `now` and hands it to the spi. */
static void publish(JNIEnv *env, Instr *in, time_t now, int ms) {
    if (in->nt == 0) return;
    struct tm lt; localtime_r(&now, &lt);
    time_t start = now; /* the latest trading day that has started */
    for (int day = 1; in->nr > 0 && (start = day_start(in, &lt, day)) > now; day--) ;
    int idx = (int)floormod(now, in->nt);
    if (in->day.from != start || now < in->day.to) { /* a new trading day: its sums start again */
        in->day.from = start; in->day.to = start - 1; in->day.vol = 0; in->day.oi = in->preoi; in->day.turnover = 0;
        in->day.open = in->day.high = in->day.low = price(in, start);
    }
    long long f = 0; /* the minute's volume factor, found once a minute */
    for (long long s = in->day.to + 1; s <= now; s++) { /* the seconds since the last publish */
        int k = (int)floormod(s, in->nt); double p = price(in, s);
        if (s == in->day.to + 1 || floormod(s, 60) == 0) f = volume_factor(in, (time_t)s);
        if (p > in->day.high) in->day.high = p;
        if (p < in->day.low) in->day.low = p;
        in->day.vol += in->vol[k] * f; in->day.oi += f ? in->doi[k] : 0; in->day.turnover += p * in->vol[k] * f;
    }
    in->day.to = now;
    double open = in->day.open, high = in->day.high, low = in->day.low, oi = in->day.oi, turnover = in->day.turnover;
    long long vol = in->day.vol;
    char day[16], tm_s[16];
    strftime(day, sizeof day, "%Y%m%d", &lt); strftime(tm_s, sizeof tm_s, "%H:%M:%S", &lt);
    double last = price(in, now), tick = in->tick;
    if ((*env)->PushLocalFrame(env, 64) != 0) return;
    jobject o = (*env)->NewObject(env, c_depth, m_depth_init);
    if (o) {
        set_str(env, o, "TradingDay", day); set_str(env, o, "ActionDay", day);
        set_str(env, o, "InstrumentID", in->id); set_str(env, o, "ExchangeID", in->exch);
        set_str(env, o, "ExchangeInstID", in->id); set_str(env, o, "UpdateTime", tm_s);
        set_i(env, o, "UpdateMillisec", ms);
        set_d(env, o, "LastPrice", last); set_d(env, o, "PreSettlementPrice", in->presettle);
        set_d(env, o, "PreClosePrice", in->preclose); set_d(env, o, "PreOpenInterest", in->preoi);
        set_d(env, o, "OpenPrice", open); set_d(env, o, "HighestPrice", high); set_d(env, o, "LowestPrice", low);
        set_i(env, o, "Volume", (int)vol); set_d(env, o, "Turnover", turnover); set_d(env, o, "OpenInterest", oi);
        set_d(env, o, "ClosePrice", 0); set_d(env, o, "SettlementPrice", 0);
        set_d(env, o, "UpperLimitPrice", round_tick(in->presettle * 1.07, tick));
        set_d(env, o, "LowerLimitPrice", round_tick(in->presettle * 0.93, tick));
        char nm[16];
        for (int lv = 1; lv <= 5; lv++) {
            snprintf(nm, sizeof nm, "BidPrice%d", lv); set_d(env, o, nm, last - tick * lv);
            snprintf(nm, sizeof nm, "AskPrice%d", lv); set_d(env, o, nm, last + tick * lv);
            snprintf(nm, sizeof nm, "BidVolume%d", lv); set_i(env, o, nm, in->bidv[idx] + lv - 1);
            snprintf(nm, sizeof nm, "AskVolume%d", lv); set_i(env, o, nm, in->askv[idx] + lv - 1);
        }
        set_d(env, o, "AveragePrice", vol > 0 ? turnover / vol : last);
        set_i(env, o, "NowVolume", (int)(in->vol[idx] * volume_factor(in, now))); set_d(env, o, "IncOpenInterest", in->doi[idx]);
        set_i(env, o, "ShortLongStatus", in->doi[idx] > 0 ? 1 : (in->doi[idx] < 0 ? 2 : 0));
        set_i(env, o, "OCstatus", in->doi[idx] >= 0 ? 0 : 1);
        (*env)->CallVoidMethod(env, g_spi, m_depth, o);
    }
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
    (*env)->PopLocalFrame(env, NULL);
}

static void *feed_loop(void *arg) {
    (void)arg;
    JNIEnv *env;
    JavaVMAttachArgs aa = { JNI_VERSION_1_6, "quote-feed-stand-in", NULL };
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, &aa) != JNI_OK) return NULL;
    (*env)->CallVoidMethod(env, g_spi, m_conn);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
    while (g_running) {
        struct timespec ts; clock_gettime(CLOCK_REALTIME, &ts);
        char subs[MAXSUB][32]; int n;
        pthread_mutex_lock(&g_mu);
        n = g_nsub; memcpy(subs, g_sub, sizeof(subs[0]) * n);
        pthread_mutex_unlock(&g_mu);
        /* The data stays fixed while the thread runs (loaded before it starts, freed after it is joined),
         * so Java is called without the lock: a handler may subscribe from inside the callback. */
        for (int i = 0; i < n && g_running; i++) { Instr *in = find_ins(subs[i]); if (in) publish(env, in, ts.tv_sec, (int)(ts.tv_nsec / 1000000)); }
        for (int t = 0; t < 10 && g_running; t++) usleep(100000);
    }
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) { (void)reserved; g_vm = vm; return JNI_VERSION_1_6; }

#define FN(name) Java_com_test_iAppTrade_CydedorApiJNI_CydedorQuoteDataApi_1##name

JNIEXPORT jobject JNICALL Java_com_test_iAppTrade_CydedorApiJNI_CCydedorQuoteDataApi_1CreateRHQuoteDataApi(JNIEnv *env, jobject thiz) {
    (void)env; return thiz;
}

static jclass global_class(JNIEnv *env, const char *name) {
    jclass c = (*env)->FindClass(env, name);
    if (!c) return NULL;
    jclass g = (*env)->NewGlobalRef(env, c); (*env)->DeleteLocalRef(env, c); return g;
}

JNIEXPORT void JNICALL FN(RegisterSpi)(JNIEnv *env, jobject thiz, jobject spi) {
    (void)thiz;
    if (g_started) return; /* the spi is fixed while the feed runs (Release first) */
    if (g_spi) (*env)->DeleteGlobalRef(env, g_spi);
    g_spi = spi ? (*env)->NewGlobalRef(env, spi) : NULL;
    if (!g_spi) return;
    /* Resolved on this Java thread, through the caller's class loader, each time: a later run may
     * come from another loader (a new app process, a new test sandbox). */
    if (c_depth) { (*env)->DeleteGlobalRef(env, c_depth); (*env)->DeleteGlobalRef(env, c_spec); (*env)->DeleteGlobalRef(env, c_rsp); }
    c_depth = global_class(env, PKG "CCydedorQuoteDepthMarketDataField");
    c_spec = global_class(env, PKG "CCydedorQuoteSpecificInstrumentField");
    c_rsp = global_class(env, PKG "CCydedorQuoteRspInfoField");
    if (!c_depth || !c_spec || !c_rsp) { c_depth = NULL; m_depth = NULL; return; }
    m_depth_init = (*env)->GetMethodID(env, c_depth, "<init>", "()V");
    m_spec_init = (*env)->GetMethodID(env, c_spec, "<init>", "(Ljava/lang/String;)V");
    m_rsp_init = (*env)->GetMethodID(env, c_rsp, "<init>", "(ILjava/lang/String;)V");
    jclass sc = (*env)->GetObjectClass(env, g_spi);
    m_conn = (*env)->GetMethodID(env, sc, "OnFrontConnected", "()V");
    m_depth = (*env)->GetMethodID(env, sc, "OnRtnDepthMarketData", "(L" PKG "CCydedorQuoteDepthMarketDataField;)V");
    m_sub = (*env)->GetMethodID(env, sc, "OnRspSubMarketData", "(L" PKG "CCydedorQuoteSpecificInstrumentField;L" PKG "CCydedorQuoteRspInfoField;IZ)V");
    m_unsub = (*env)->GetMethodID(env, sc, "OnRspUnSubMarketData", "(L" PKG "CCydedorQuoteSpecificInstrumentField;L" PKG "CCydedorQuoteRspInfoField;IZ)V");
    (*env)->DeleteLocalRef(env, sc);
}

/* Data file: system property stub.quote.data, else $STUB_QUOTE_DATA, else DEFAULT_DATA. */
static void data_path(JNIEnv *env, char *out, size_t n) {
    snprintf(out, n, "%s", getenv("STUB_QUOTE_DATA") ? getenv("STUB_QUOTE_DATA") : DEFAULT_DATA);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID gp = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "stub.quote.data");
    jstring v = (jstring)(*env)->CallStaticObjectMethod(env, sys, gp, key);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (v) { const char *s = (*env)->GetStringUTFChars(env, v, NULL); snprintf(out, n, "%s", s); (*env)->ReleaseStringUTFChars(env, v, s); }
}

JNIEXPORT void JNICALL FN(Init)(JNIEnv *env, jobject thiz, jobject info) {
    (void)thiz; (void)info;
    if (g_started || !g_spi || !m_depth) return;
    char path[1024]; data_path(env, path, sizeof path);
    pthread_mutex_lock(&g_mu); load_data(path); pthread_mutex_unlock(&g_mu);
    g_running = 1;
    if (pthread_create(&g_thread, NULL, feed_loop, NULL) == 0) g_started = 1; else g_running = 0;
}

JNIEXPORT void JNICALL FN(Release)(JNIEnv *env, jobject thiz) {
    (void)thiz;
    if (g_started) { g_running = 0; pthread_join(g_thread, NULL); g_started = 0; }
    pthread_mutex_lock(&g_mu); g_nsub = 0; free_data(); pthread_mutex_unlock(&g_mu);
    if (g_spi) { (*env)->DeleteGlobalRef(env, g_spi); g_spi = NULL; }
    g_nctp = 0; g_real[0] = 0;
}

static void keep_addr(JNIEnv *env, jstring s, char *dst, size_t n) {
    if (!s) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL); snprintf(dst, n, "%s", c); (*env)->ReleaseStringUTFChars(env, s, c);
}
JNIEXPORT void JNICALL FN(SetRealAddress)(JNIEnv *env, jobject t, jstring a) { (void)t; keep_addr(env, a, g_real, sizeof g_real); }
JNIEXPORT void JNICALL FN(SetCTPAddress)(JNIEnv *env, jobject t, jstring a) {
    (void)t; if (g_nctp < 8) keep_addr(env, a, g_ctp[g_nctp++], sizeof g_ctp[0]);
}

/* Answers one (un)subscribe on the calling Java thread, with non-null field objects as the spi expects. */
static void answer(JNIEnv *env, jmethodID m, const char *id, int err, int req, int last) {
    if (!g_spi || !m) return;
    if ((*env)->PushLocalFrame(env, 8) != 0) return;
    jobject spec = (*env)->NewObject(env, c_spec, m_spec_init, (*env)->NewStringUTF(env, id));
    jobject rsp = (*env)->NewObject(env, c_rsp, m_rsp_init, err, (*env)->NewStringUTF(env, err ? "instrument not found" : "CTP:No Error"));
    (*env)->CallVoidMethod(env, g_spi, m, spec, rsp, req, last ? JNI_TRUE : JNI_FALSE);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
    (*env)->PopLocalFrame(env, NULL);
}

static int read_id(JNIEnv *env, jobjectArray arr, int i, char *out, size_t n) {
    jstring s = (jstring)(*env)->GetObjectArrayElement(env, arr, i);
    if (!s) return 0;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, n, "%s", c); (*env)->ReleaseStringUTFChars(env, s, c); (*env)->DeleteLocalRef(env, s);
    out[strcspn(out, ",")] = 0;
    return out[0] != 0;
}

JNIEXPORT jint JNICALL FN(SubscribeMarketData)(JNIEnv *env, jobject t, jobjectArray arr, jint count) {
    (void)t; if (!arr) return -1;
    int len = (*env)->GetArrayLength(env, arr); if (count > len) count = len;
    static int req = 0;
    for (int i = 0; i < count; i++) {
        char id[32]; if (!read_id(env, arr, i, id, sizeof id)) continue;
        pthread_mutex_lock(&g_mu);
        int known = find_ins(id) != NULL, have = 0;
        for (int k = 0; k < g_nsub; k++) if (strcmp(g_sub[k], id) == 0) have = 1;
        if (known && !have && g_nsub < MAXSUB) snprintf(g_sub[g_nsub++], 32, "%s", id);
        pthread_mutex_unlock(&g_mu);
        answer(env, m_sub, id, known ? 0 : 16, ++req, i == count - 1);
    }
    return 0;
}

JNIEXPORT jint JNICALL FN(UnSubscribeMarketData)(JNIEnv *env, jobject t, jobjectArray arr, jint count) {
    (void)t; if (!arr) return -1;
    int len = (*env)->GetArrayLength(env, arr); if (count > len) count = len;
    static int req = 0;
    for (int i = 0; i < count; i++) {
        char id[32]; if (!read_id(env, arr, i, id, sizeof id)) continue;
        pthread_mutex_lock(&g_mu);
        for (int k = 0; k < g_nsub; k++)
            if (strcmp(g_sub[k], id) == 0) { memmove(g_sub[k], g_sub[k + 1], 32 * (g_nsub - k - 1)); g_nsub--; break; }
        pthread_mutex_unlock(&g_mu);
        answer(env, m_unsub, id, 0, ++req, i == count - 1);
    }
    return 0;
}

