#!/usr/bin/env node
/*
 * Stand-in for the game box's back end (its API server, channel-control server, image/CDN and APK
 * download hosts), which this project cannot reach. The app's OkHttp clients rewrite every host to
 * ApiHelper.baseUrl, so all of them land here. Node.js built-in modules only.
 *
 *   node stubs/server/server.js --port 8848 [--data stubs/server/seed.json] [--state <dir>]
 *
 * Prints "listening on 127.0.0.1:PORT" when ready. Catalogue data (games, banners, ads, coupons,
 * gift cards, seed topics) comes from seed.json; everything the app sends (accounts, sessions, SMS
 * codes, sign-ins, points, claimed coupons and gift cards, exchanged accounts, likes, replies,
 * posts and their images) is kept in memory and, with --state, saved to <dir>/state.json.
 *
 * Transport (see ApiHelper): POST /api.php, header `token` = Base64(Base64(RSA-2048
 * OAEP-SHA1(16-char AES key))) made with RSAUtil.pub (private.pem here is its pair); body =
 * Base64(AES/CBC/PKCS5Padding(JSON of the request map), key, IV = key bytes); reply body = Base64 of
 * the AES ciphertext of JSON {code, msg, data}. code 1 = ok, 0 = refused (msg says why), -1 = no
 * valid session. The map's "api" names the call; "session" carries the token that login/register
 * return (Account.token). A token that cannot be decrypted gets HTTP 400. Times are Unix seconds. Image/APK/page
 * paths in data are absolute URLs on this server. ObjectBox entities are sent without "id".
 *
 * Other routes: GET /api/channel/api.php?api=read&channel=C -> bare digits (download control for
 * channel C, 0 if unknown); ?api=banner&channel=C -> bare splash-banner image URL or empty text;
 * GET /img/<name>.png (also .jpg/.gif, and CDN paths /YYYY/MM/DD/<name>.<ext>) placeholder PNG;
 * /upload/<n>.<ext> posted images; /apk/<name>.apk a small zip
 * with Range support (206 + Content-Range) for resuming; /web/<name>.html a plain page (title and
 * text from seed.json's pages.<name>, else the name; pages.customer is the customer-service page);
 * GET /debug/sms?mobile=M (loopback only) -> last SMS code sent to M (text), 404 if none.
 * GET /debug/coupon?mobile=M&coupon=ID[&used=1] (loopback only) puts coupon ID in M's coupons as it
 * is, unchecked (used once spent in a game; an expired coupon such as 5099 shows as expired), for
 * the used and expired lists a fresh server cannot reach.
 * GET /debug/integral?mobile=M&amount=A&count=N (loopback only) adds N points records of A each
 * (below 0 an expense) to M's account, for points lists longer than a page.
 *
 * API calls: name(params) -> data.  [L] = needs a session.  Shapes use the app's field names.
 *  HomeGame = {gameid, gamename, gameicon, pic, intro, integral, begintime, lb_sort, num_id,
 *    typeId, screenshot1..3}
 *  get_extend_data(eid) -> {slider: [...]}: eid 1 home banners (Slider: slider_id, pic, page_type
 *    "url"|"openBrowser", jump_target, jump_url, param {game_type, gameid, target_url}); eid 2 home
 *    ads (ADSlider fields: num_id, title, title_1, title2, title_color, title2_color, pic,
 *    background, page_type, jump_target, appid, video_url, client_type, type, region, position,
 *    begintime, endtime, id_value); eid 45 topic banners (GYGSlider: pic, page_type, jump_target,
 *    jump_url, lb_sort, client_type).
 *  game_list(typeid 0=all|6..13, order "new"|"recommend"|"sales" (accounts exchanged, then
 *    playCount)|"hot" (playCount)|"" (lb_sort), page, pagecount) -> [HomeGame]
 *    (home "today new" = order new; "recommend" = order recommend; 畅销号 sales; 人气号 hot)
 *  exchange_record [L] -> [HomeGame] the games the caller exchanged accounts of, newest first
 *  search(keyword) -> [HomeGame]
 *  game_detail(gameid) -> GameData {gameid, gamename, gameshort, gameType, gameicon, genreStr,
 *    clientType, clientSize, clientPackageName, clientVersionCode, clientVersionName, gameSummary,
 *    gameDescription, benefitContent, rebateContent, payrate, maxRate, offline, playCount,
 *    commentCount, screenshot [url], gameDownloadUrl, integral, hasCoupon, couponAmount, couponNum,
 *    cardlist [Cardlist], coupons [Coupon]}
 *  exchange(gameid, integral, intro) [L] -> {gameid, gamename, account (the caller's own user
 *    name: games are played with the APP account)}; costs the game's integral (its own, not the
 *    one sent); needs real name and age >= 18; a second exchange of a game is free.
 *  Cardlist = {cardid, gameid, cardname, begintime, endtime, sort, cardusage, cardcontent,
 *    cardcountall, cardkucun (stock left), needPayTotal, cardType, label, youxiaoqi}
 *  park_gift -> {game_new, game_hot, game_list: [CardGame {gameid, gamename, gameicon, cardid,
 *    cardname, cardcontent, cardkucun}]}
 *  gift_detail(cardid) -> Cardlist + {gamename, gameicon, code (if claimed by caller)}
 *  getCard(cardid) [L] -> {cardid, code}
 *  park_gift_me [L] -> [MyGameCardData {cardid, cardname, cardcontent, cardusage, gameid,
 *    gamename, gameicon, code, gettime}]
 *  Coupon = {couponId, gameid, gameType, amount, cdt, useCdt, useCdt2, couponName, totalCount,
 *    getCount, begintime, endtime, expiry, goodsPic, range, goodsType, integral (points it costs),
 *    userLimitCount, status (0 unused, 1 used, 2 expired)}
 *  couponlist_v2 -> {coupon_list_mall: [Coupon + {gamename, gameicon, isGet 0|1}]}
 *  get_coupon(coupon_id) [L] -> null
 *  coupon_record(page, pagecount, list_type unused|used|expired) [L] -> [Coupon]
 *  community_integral_balance(type 1 income|2 expense, page, pagecount) [L] ->
 *    [MyIntegralBean {amount (<0 for expense), balance, add_time, remark, type_name}]
 *  community_sign_page [L] -> SignDataBean {continued_days, signed_days, is_sign 0|1,
 *    sign_list: 5 x {day_time "M-D", integral (points got that day, 0 if none), is_sign}} (last 5
 *    days, today last)
 *  community_sign [L] -> {integral}
 *  community_task_center [L] -> [TaskStateData {tid 4, title, integral, taskStatus}]
 *  community_newbie_tasklist [L] -> [TaskStateData {tid 1 avatar|2 nickname|3 real name, title,
 *    integral, taskStatus 0 to do|1 done, reward waiting|10 rewarded}]
 *  community_finished_task(tid) [L] -> null  (marks tid 1 / 4 done; 2 / 3 only if really done)
 *  community_task_reward(tid) [L] -> {integral}
 *  topic_game(typeid) -> {list: [GYGGameBean {gameid, gamename, gameicon, count (posts)}]}
 *  park_list(typeid, gameid) -> {list: [GameTopicBean {tid, gameid, userNickname, userIcon,
 *    releaseTime, content, pics [{highPicPath, lowPicPath}], replyCount, likeCount, meLike 0|1}]}
 *    newest first
 *  topic_like(tid) [L] -> {likeCount}
 *  add_reply(tid, content = Base64 of UTF-8 text) [L] -> {rid}
 *  reply_list(tid) -> [ReplyListData {rid, tid, content, userNickname, userIcon, releaseTime}]
 *  topic_add(gameid, content (not empty), images = list of Base64 image files, at most 3) [L] ->
 *    {tid}
 *  send_code(mobile, type "register" (default; number must be free) | "bind" [L] (number must be
 *    free) | "verify" (number must belong to an account: unbind, password reset)) -> mobile;
 *    the code (6 digits, 5 minutes, one use) is logged as "SMS code for <mobile>: <code>"
 *  register(mobile, password, code) -> {token, uid, username}   (also starts a session)
 *  login(username (user name or mobile), password) -> {token, uid, username}
 *  logout -> null
 *  user_info [L] -> UserInfo {uid, username, user_nickname, loginMobilePhone, points, avatar,
 *    real_name, id_card (both masked; empty until verified), age}
 *  modify_nickname(nickname) [L] -> null
 *  modify_password(username, old_password, new_password) -> null   (the session's user, else the
 *    account whose user name or mobile is username; ends the user's sessions)
 *  reset_password(mobile, code, password) -> null   (code of type verify; ends sessions)
 *  bind_mobile(mobile, code) [L] -> null;  unbind_mobile(code) [L] -> null (code sent to own number)
 *  real_name(name, idcard) [L] -> {age, is_adult}
 *  destroy_user(password) [L] -> null
 */
'use strict';
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const { URL } = require('url');

const args = process.argv.slice(2);
const arg = (name, def) => { const i = args.indexOf('--' + name); return i >= 0 ? args[i + 1] : def; };
const port = Number(arg('port', process.env.PORT || 8848));
const seed = JSON.parse(fs.readFileSync(arg('data', path.join(__dirname, 'seed.json')), 'utf8'));
const stateDir = arg('state', null);
const stateFile = stateDir && path.join(stateDir, 'state.json');
const privateKey = fs.readFileSync(path.join(__dirname, 'private.pem'), 'utf8');

// ---------- state ----------
let state = stateFile && fs.existsSync(stateFile) ? JSON.parse(fs.readFileSync(stateFile, 'utf8')) : null;
if (!state) {
  state = { nextUid: 1, nextTid: 1, nextRid: 1, nextUpload: 1, users: {}, sessions: {}, sms: {},
    couponClaims: {}, cardStock: {}, uploads: {}, topics: [], replies: [] };
  for (const t of seed.topics) {
    state.topics.push({ tid: state.nextTid++, gameid: t.gameid, uid: 0, nickname: t.nickname,
      avatar: '/img/avatar_' + (state.nextTid % 5) + '.png', content: t.content, pics: t.pics,
      releaseTime: t.releaseTime, likeCount: t.likeCount, likes: [] });
  }
  for (const r of seed.replies) {
    state.replies.push({ rid: state.nextRid++, tid: r.tid, uid: 0, nickname: r.nickname,
      avatar: '/img/avatar_0.png', content: r.content, releaseTime: r.releaseTime });
  }
}
function save() {
  if (!stateFile) return;
  fs.mkdirSync(stateDir, { recursive: true });
  fs.writeFileSync(stateFile + '.tmp', JSON.stringify(state));
  fs.renameSync(stateFile + '.tmp', stateFile);
}

const now = () => Math.floor(Date.now() / 1000);
const day = (t) => { const d = new Date(t * 1000); return d.getFullYear() + '-' + (d.getMonth() + 1) + '-' + d.getDate(); };
const randDigits = (n) => Array.from({ length: n }, () => crypto.randomInt(10)).join('');
const randCode = (n) => Array.from({ length: n }, () => 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789'[crypto.randomInt(32)]).join('');
const hash = (salt, pw) => crypto.createHash('sha256').update(salt + pw).digest('hex');

class Refuse extends Error { constructor(msg, code = 0) { super(msg); this.code = code; } }
const refuse = (msg, code) => { throw new Refuse(msg, code); };

// ---------- crypto ----------
function keyOf(token) {
  const inner = Buffer.from(String(token), 'base64').toString('utf8');
  const key = crypto.privateDecrypt({ key: privateKey, padding: crypto.constants.RSA_PKCS1_OAEP_PADDING,
    oaepHash: 'sha1' }, Buffer.from(inner, 'base64'));
  if (key.length !== 16) throw new Error('bad key');
  return key;
}
function aesDecrypt(key, b64) {
  const d = crypto.createDecipheriv('aes-128-cbc', key, key);
  return Buffer.concat([d.update(Buffer.from(b64, 'base64')), d.final()]).toString('utf8');
}
function aesEncrypt(key, text) {
  const c = crypto.createCipheriv('aes-128-cbc', key, key);
  return Buffer.concat([c.update(text, 'utf8'), c.final()]).toString('base64');
}

// ---------- lookups ----------
const games = seed.games;
const gameOf = (id) => games.find((g) => g.gameid === Number(id));
const couponOf = (id) => seed.coupons.find((c) => c.couponId === String(id));
const cardOf = (id) => seed.cards.find((c) => c.cardid === String(id));
const userBy = (f) => Object.values(state.users).find(f);
const mobileTaken = (m) => !!userBy((u) => u.mobile === m);
const validMobile = (m) => /^1\d{10}$/.test(m) || refuse('手机号格式不正确');
const validPassword = (p) => (p.length >= 6 && p.length <= 18) || refuse('密码长度为6-18位');
const checkPassword = (u, p) => u && u.password === hash(u.salt, p);
const byLogin = (name) => userBy((x) => x.username === name || (x.mobile && x.mobile === name));

function homeGame(g) {
  return { gameid: g.gameid, gamename: g.gamename, gameicon: g.gameicon, pic: g.pic, intro: g.intro,
    integral: g.integral, begintime: g.begintime, lb_sort: g.lb_sort, num_id: g.num_id, typeId: g.typeId,
    screenshot1: g.screenshot[0], screenshot2: g.screenshot[1], screenshot3: g.screenshot[2] };
}
const stockOf = (c) => state.cardStock[c.cardid] ?? c.cardkucun;
const cardlist = (c) => ({ ...c, cardkucun: stockOf(c) });
const expired = (c) => Number(c.endtime) > 0 && Number(c.endtime) < now();
const coupon = (c, status) => ({ ...c, getCount: String(state.couponClaims[c.couponId] || 0), status });

function addIntegral(u, amount, remark, typeName) {
  u.integral += amount;
  u.log.push({ amount, balance: u.integral, add_time: now(), remark, type_name: typeName });
}
function newSession(u) {
  const token = crypto.randomBytes(16).toString('hex');
  state.sessions[token] = u.uid;
  return { token, uid: u.uid, username: u.username };
}
function endSessions(uid) {
  for (const [t, id] of Object.entries(state.sessions)) if (id === uid) delete state.sessions[t];
}
function sendCode(mobile, type) {
  const code = randDigits(6);
  state.sms[mobile] = { code, type, expires: now() + 300 };
  console.log(`SMS code for ${mobile}: ${code}`);
}
function useCode(mobile, code, type) {
  const rec = state.sms[mobile];
  if (!rec || rec.type !== type || rec.code !== String(code)) refuse('验证码错误');
  if (rec.expires < now()) { delete state.sms[mobile]; refuse('验证码已过期'); }
  delete state.sms[mobile];
}
function idCardAge(id) {
  if (!/^\d{17}[\dX]$/i.test(id)) return -1;
  const w = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2];
  const sum = w.reduce((s, x, i) => s + x * Number(id[i]), 0);
  if ('10X98765432'[sum % 11] !== id[17].toUpperCase()) return -1;
  const y = Number(id.slice(6, 10)), m = Number(id.slice(10, 12)), d = Number(id.slice(12, 14));
  const birth = new Date(y, m - 1, d);
  if (birth.getMonth() !== m - 1 || birth.getDate() !== d || birth > new Date()) return -1;
  const t = new Date();
  return t.getFullYear() - y - (t.getMonth() * 100 + t.getDate() < (m - 1) * 100 + d ? 1 : 0);
}
function newbieStatus(u, tid) {
  if (u.claimed.includes(tid)) return 10;
  const done = tid === 1 ? u.avatarTask : tid === 2 ? !!u.nickname : !!u.realName;
  return done ? 1 : 0;
}
function dailyStatus(u) {
  const d = u.daily && u.daily.day === day(now()) ? u.daily : { day: day(now()), done: false, claimed: false };
  u.daily = d;
  return d.claimed ? 10 : d.done ? 1 : 0;
}
function page(list, p) {
  const n = Number(p.pagecount) || list.length || 1, i = Math.max(1, Number(p.page) || 1);
  return list.slice((i - 1) * n, i * n);
}
function topicBean(t, u) {
  const liked = u && t.likes.includes(u.uid) ? 1 : 0;
  return { tid: t.tid, gameid: t.gameid, userNickname: t.nickname, userIcon: t.avatar,
    releaseTime: t.releaseTime, content: t.content, pics: t.pics.map((p) => ({ highPicPath: p, lowPicPath: p })),
    replyCount: state.replies.filter((r) => r.tid === t.tid).length, likeCount: t.likeCount, meLike: liked };
}

// ---------- API ----------
const api = {
  get_extend_data: (p) => seed.extend[String(p.eid)] || refuse('数据不存在'),
  game_list: (p) => {
    const t = Number(p.typeid) || 0;
    let list = games.filter((g) => !t || g.typeId === t);
    const sold = (g) => Object.values(state.users).filter((u) => u.accounts.some((a) => a.gameid === g.gameid)).length;
    if (p.order === 'sales') list = [...list].sort((a, b) => sold(b) - sold(a) || b.playCount - a.playCount);
    else if (p.order === 'hot') list = [...list].sort((a, b) => b.playCount - a.playCount);
    else if (p.order === 'new') list = [...list].sort((a, b) => b.begintime - a.begintime);
    else {
      if (p.order === 'recommend') list = list.filter((g) => g.recommend);
      list = [...list].sort((a, b) => a.lb_sort - b.lb_sort || a.gameid - b.gameid);
    }
    return page(list, p).map(homeGame);
  },
  exchange_record: (p, u) => [...u.accounts].reverse().map((a) => homeGame(gameOf(a.gameid))),
  search: (p) => {
    const k = String(p.keyword || '').trim();
    return k ? games.filter((g) => g.gamename.includes(k) || g.intro.includes(k)).map(homeGame) : [];
  },
  game_detail: (p) => {
    const g = gameOf(p.gameid) || refuse('游戏不存在');
    const cps = seed.coupons.filter((c) => c.gameid === g.gameid && !expired(c)).map((c) => coupon(c, 0));
    const { recommend, ...rest } = g;
    return { ...rest, hasCoupon: cps.length ? 1 : 0, couponNum: cps.length,
      couponAmount: cps.reduce((m, c) => Math.max(m, c.amount), 0),
      cardlist: seed.cards.filter((c) => c.gameid === g.gameid).map(cardlist), coupons: cps };
  },
  exchange: (p, u) => {
    const g = gameOf(p.gameid) || refuse('游戏不存在');
    const had = u.accounts.find((a) => a.gameid === g.gameid);
    if (had) return had;
    if (!u.realName) refuse('请先完成实名认证');
    if (u.age < 18) refuse('未成年人不能兑换');
    if (u.integral < g.integral) refuse('积分不足');
    if (g.integral > 0) addIntegral(u, -g.integral, '兑换' + g.gamename + '账号', '兑换账号');
    // The game is played with the user's own APP account (the detail page's 使用流程 says so).
    const acc = { gameid: g.gameid, gamename: g.gamename, account: u.username };
    u.accounts.push(acc);
    return acc;
  },
  park_gift: () => {
    const item = (c) => { const g = gameOf(c.gameid); return { gameid: g.gameid, gamename: g.gamename, gameicon: g.gameicon,
      cardid: c.cardid, cardname: c.cardname, cardcontent: c.cardcontent, cardkucun: stockOf(c) }; };
    return { game_new: seed.cards.filter((c) => c.label === 'new').map(item),
      game_hot: seed.cards.filter((c) => c.label === 'hot').map(item), game_list: seed.cards.map(item) };
  },
  gift_detail: (p, u) => {
    const c = cardOf(p.cardid) || refuse('礼包不存在');
    const g = gameOf(c.gameid), mine = u && u.cards.find((x) => x.cardid === c.cardid);
    return { ...cardlist(c), gamename: g.gamename, gameicon: g.gameicon, code: mine ? mine.code : null };
  },
  getCard: (p, u) => {
    const c = cardOf(p.cardid) || refuse('礼包不存在');
    if (u.cards.find((x) => x.cardid === c.cardid)) refuse('您已领取过该礼包');
    if (stockOf(c) <= 0) refuse('礼包已领完');
    state.cardStock[c.cardid] = stockOf(c) - 1;
    const mine = { cardid: c.cardid, code: randCode(12), gettime: now() };
    u.cards.push(mine);
    return { cardid: c.cardid, code: mine.code };
  },
  park_gift_me: (p, u) => u.cards.map((m) => {
    const c = cardOf(m.cardid), g = gameOf(c.gameid);
    return { cardid: c.cardid, cardname: c.cardname, cardcontent: c.cardcontent, cardusage: c.cardusage,
      gameid: g.gameid, gamename: g.gamename, gameicon: g.gameicon, code: m.code, gettime: m.gettime };
  }),
  couponlist_v2: (p, u) => ({ coupon_list_mall: seed.coupons.filter((c) => !expired(c)).map((c) => {
    const g = gameOf(c.gameid);
    return { ...coupon(c, 0), gamename: g.gamename, gameicon: g.gameicon,
      isGet: u && u.coupons.find((x) => x.couponId === c.couponId) ? 1 : 0 };
  }) }),
  get_coupon: (p, u) => {
    const c = couponOf(p.coupon_id) || refuse('优惠券不存在');
    if (expired(c)) refuse('优惠券已过期');
    if (u.coupons.filter((x) => x.couponId === c.couponId).length >= (c.userLimitCount || 1)) refuse('已领取过该优惠券');
    if ((state.couponClaims[c.couponId] || 0) >= Number(c.totalCount)) refuse('优惠券已领完');
    if (u.integral < c.integral) refuse('积分不足');
    if (c.integral > 0) addIntegral(u, -c.integral, '兑换' + c.couponName, '兑换代金券');
    state.couponClaims[c.couponId] = (state.couponClaims[c.couponId] || 0) + 1;
    u.coupons.push({ couponId: c.couponId, gettime: now(), used: false });
    return null;
  },
  coupon_record: (p, u) => {
    const want = { unused: 0, used: 1, expired: 2 }[p.list_type] ?? 0;
    const list = u.coupons.map((x) => { const c = couponOf(x.couponId); return coupon(c, x.used ? 1 : expired(c) ? 2 : 0); })
      .filter((c) => c.status === want).reverse();
    return page(list, p);
  },
  community_integral_balance: (p, u) =>
    page(u.log.filter((l) => (String(p.type) === '2' ? l.amount < 0 : l.amount > 0)).reverse(), p),
  community_sign_page: (p, u) => {
    const t = now(), list = [];
    for (let i = 4; i >= 0; i--) {
      const d = day(t - i * 86400), s = u.signs.find((x) => x.day === d);
      list.push({ day_time: d.split('-').slice(1).join('-'), integral: s ? s.integral : 0, is_sign: s ? 1 : 0 });
    }
    let streak = 0;
    for (let i = u.signs.some((x) => x.day === day(t)) ? 0 : 1; u.signs.some((x) => x.day === day(t - i * 86400)); i++) streak++;
    return { continued_days: streak, signed_days: u.signs.length, is_sign: list[4].is_sign, sign_list: list };
  },
  community_sign: (p, u) => {
    if (u.signs.some((x) => x.day === day(now()))) refuse('今日已签到');
    u.signs.push({ day: day(now()), integral: seed.sign_reward });
    addIntegral(u, seed.sign_reward, '每日签到', '签到');
    return { integral: seed.sign_reward };
  },
  community_task_center: (p, u) => seed.daily_tasks.map((t) => ({ ...t, taskStatus: dailyStatus(u) })),
  community_newbie_tasklist: (p, u) => seed.newbie_tasks.map((t) => ({ ...t, taskStatus: newbieStatus(u, t.tid) })),
  community_finished_task: (p, u) => {
    const tid = Number(p.tid);
    if (tid === 4) { if (!dailyStatus(u)) u.daily.done = true; return null; }
    if (!seed.newbie_tasks.some((t) => t.tid === tid)) refuse('任务不存在');
    if (tid === 1) u.avatarTask = true;
    if (!newbieStatus(u, tid)) refuse('任务未完成');
    return null;
  },
  community_task_reward: (p, u) => {
    const tid = Number(p.tid);
    const task = [...seed.newbie_tasks, ...seed.daily_tasks].find((t) => t.tid === tid) || refuse('任务不存在');
    const st = tid === 4 ? dailyStatus(u) : newbieStatus(u, tid);
    if (st === 10) refuse('奖励已领取');
    if (st !== 1) refuse('任务未完成');
    if (tid === 4) u.daily.claimed = true; else u.claimed.push(tid);
    addIntegral(u, task.integral, '任务奖励：' + task.title, '任务');
    return { integral: task.integral };
  },
  topic_game: () => ({ list: games.map((g) => ({ gameid: g.gameid, gamename: g.gamename, gameicon: g.gameicon,
    count: state.topics.filter((t) => t.gameid === g.gameid).length })) }),
  park_list: (p, u) => ({ list: state.topics.filter((t) => !Number(p.gameid) || t.gameid === Number(p.gameid))
    .sort((a, b) => b.releaseTime - a.releaseTime || b.tid - a.tid).map((t) => topicBean(t, u)) }),
  topic_like: (p, u) => {
    const t = state.topics.find((x) => x.tid === Number(p.tid)) || refuse('帖子不存在');
    if (t.likes.includes(u.uid)) refuse('您已经赞过了');
    t.likes.push(u.uid); t.likeCount++;
    return { likeCount: t.likeCount };
  },
  add_reply: (p, u) => {
    const t = state.topics.find((x) => x.tid === Number(p.tid)) || refuse('帖子不存在');
    const content = Buffer.from(String(p.content || ''), 'base64').toString('utf8').trim();
    if (!content) refuse('回复内容不能为空');
    const r = { rid: state.nextRid++, tid: t.tid, uid: u.uid, nickname: u.nickname || u.username,
      avatar: u.avatar, content, releaseTime: now() };
    state.replies.push(r);
    return { rid: r.rid };
  },
  reply_list: (p) => state.replies.filter((r) => r.tid === Number(p.tid)).map((r) => ({ rid: r.rid, tid: r.tid,
    content: r.content, userNickname: r.nickname, userIcon: r.avatar, releaseTime: r.releaseTime })),
  topic_add: (p, u) => {
    const g = gameOf(p.gameid) || refuse('游戏不存在');
    const images = p.images == null ? [] : Array.isArray(p.images) ? p.images : [p.images];
    const content = String(p.content || '').trim();
    if (!content) refuse('内容不能为空');
    if (images.length > 3) refuse('最多上传3张图片');
    const pics = images.map((b64) => {
      const buf = Buffer.from(String(b64), 'base64');
      const ext = buf[0] === 0x89 ? 'png' : buf[0] === 0xff ? 'jpg' : buf.slice(0, 3).toString() === 'GIF' ? 'gif' : refuse('图片格式不支持');
      const name = state.nextUpload++ + '.' + ext;
      state.uploads[name] = buf.toString('base64');
      return '/upload/' + name;
    });
    const t = { tid: state.nextTid++, gameid: g.gameid, uid: u.uid, nickname: u.nickname || u.username, avatar: u.avatar,
      content, pics, releaseTime: now(), likeCount: 0, likes: [] };
    state.topics.push(t);
    return { tid: t.tid };
  },
  send_code: (p, u) => {
    const mobile = String(p.mobile || ''), type = p.type || 'register';
    validMobile(mobile);
    if (type === 'register') { if (mobileTaken(mobile)) refuse('该手机号已注册'); }
    else if (type === 'bind') { if (!u) refuse('请先登录', -1); if (mobileTaken(mobile)) refuse('该手机号已被绑定'); }
    else if (type === 'verify') { if (!mobileTaken(mobile)) refuse('该手机号未注册'); }
    else refuse('类型错误');
    sendCode(mobile, type);
    return mobile;
  },
  register: (p) => {
    const mobile = String(p.mobile || ''), password = String(p.password || '');
    validMobile(mobile); validPassword(password);
    if (mobileTaken(mobile)) refuse('该手机号已注册');
    useCode(mobile, p.code, 'register');
    const uid = state.nextUid++, salt = crypto.randomBytes(8).toString('hex');
    const u = { uid, username: 'gb' + (100000 + uid), salt, password: hash(salt, password), mobile, nickname: '',
      avatar: '/img/avatar_' + (uid % 5) + '.png', realName: '', idCard: '', age: 0, integral: 0, created: now(),
      avatarTask: false, claimed: [], daily: null, signs: [], log: [], coupons: [], cards: [], accounts: [] };
    state.users[uid] = u;
    if (seed.new_user_integral) addIntegral(u, seed.new_user_integral, '新用户注册奖励', '注册');
    return newSession(u);
  },
  login: (p) => {
    const u = byLogin(String(p.username || ''));
    if (!checkPassword(u, String(p.password || ''))) refuse('用户名或密码错误');
    return newSession(u);
  },
  logout: (p) => { delete state.sessions[p.session]; return null; },
  user_info: (p, u) => ({ uid: u.uid, username: u.username, user_nickname: u.nickname, loginMobilePhone: u.mobile,
    points: u.integral, avatar: u.avatar, real_name: u.realName ? u.realName[0] + '*'.repeat(u.realName.length - 1) : '',
    id_card: u.idCard ? u.idCard.slice(0, 3) + '*'.repeat(13) + u.idCard.slice(-2) : '', age: u.age }),
  modify_nickname: (p, u) => {
    const n = String(p.nickname || '').trim();
    if (n.length < 1 || n.length > 12) refuse('昵称长度为1-12个字符');
    u.nickname = n;
    return null;
  },
  modify_password: (p, u) => {
    u = u || byLogin(String(p.username || ''));
    if (!checkPassword(u, String(p.old_password || ''))) refuse('原密码错误');
    validPassword(String(p.new_password || ''));
    u.password = hash(u.salt, String(p.new_password));
    endSessions(u.uid);
    return null;
  },
  reset_password: (p) => {
    const mobile = String(p.mobile || ''), u = mobile && userBy((x) => x.mobile === mobile);
    if (!u) refuse('该手机号未注册');
    validPassword(String(p.password || ''));
    useCode(mobile, p.code, 'verify');
    u.password = hash(u.salt, String(p.password));
    endSessions(u.uid);
    return null;
  },
  bind_mobile: (p, u) => {
    const mobile = String(p.mobile || '');
    validMobile(mobile);
    if (u.mobile) refuse('已绑定手机号');
    if (mobileTaken(mobile)) refuse('该手机号已被绑定');
    useCode(mobile, p.code, 'bind');
    u.mobile = mobile;
    return null;
  },
  unbind_mobile: (p, u) => {
    if (!u.mobile) refuse('未绑定手机号');
    useCode(u.mobile, p.code, 'verify');
    u.mobile = '';
    return null;
  },
  real_name: (p, u) => {
    if (u.realName) refuse('已完成实名认证');
    const name = String(p.name || '').trim(), id = String(p.idcard || '').trim().toUpperCase();
    if (!/^[\u4e00-\u9fa5·]{2,15}$/.test(name)) refuse('姓名格式不正确');
    const age = idCardAge(id);
    if (age < 0) refuse('身份证号码不正确');
    Object.assign(u, { realName: name, idCard: id, age });
    return { age, is_adult: age >= 18 ? 1 : 0 };
  },
  destroy_user: (p, u) => {
    if (!checkPassword(u, String(p.password || ''))) refuse('密码错误');
    endSessions(u.uid);
    delete state.users[u.uid];
    return null;
  },
};
const open = new Set(['get_extend_data', 'game_list', 'search', 'game_detail', 'park_gift', 'gift_detail',
  'couponlist_v2', 'topic_game', 'park_list', 'reply_list', 'send_code', 'register', 'login', 'logout', 'reset_password',
  'modify_password']);

function callApi(p) {
  const fn = api[p.api];
  if (!fn) return { code: 0, msg: '未知接口: ' + p.api, data: null };
  const u = state.users[state.sessions[p.session]] || null;
  try {
    if (!u && !open.has(p.api)) refuse('请先登录', -1);
    const data = fn(p, u);
    return { code: 1, msg: 'ok', data: data === undefined ? null : data };
  } catch (e) {
    if (!(e instanceof Refuse)) throw e;
    return { code: e.code, msg: e.message, data: null };
  } finally {
    save();
  }
}

// ---------- files ----------
const crcTable = Array.from({ length: 256 }, (_, n) => { let c = n; for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1; return c >>> 0; });
const crc32 = (buf) => { let c = 0xffffffff; for (const b of buf) c = crcTable[(c ^ b) & 0xff] ^ (c >>> 8); return (c ^ 0xffffffff) >>> 0; };

function png(name) { // 64x64 solid colour, the colour taken from the name
  const [r, g, b] = crypto.createHash('md5').update(name).digest();
  const row = Buffer.alloc(1 + 64 * 3);
  for (let x = 0; x < 64; x++) row.set([r, g, b], 1 + x * 3);
  const chunk = (type, data) => {
    const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
    const td = Buffer.concat([Buffer.from(type), data]), crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(td));
    return Buffer.concat([len, td, crc]);
  };
  const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(64, 0); ihdr.writeUInt32BE(64, 4); ihdr.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(64).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

function apk(name) { // a zip with one stored entry of 256 KiB, so a download takes several reads
  const data = Buffer.alloc(256 * 1024, 'placeholder package ' + name + '\n');
  const file = Buffer.from('assets/' + name + '.txt'), crc = crc32(data);
  const local = Buffer.alloc(30); local.writeUInt32LE(0x04034b50, 0); local.writeUInt16LE(10, 4);
  local.writeUInt32LE(crc, 14); local.writeUInt32LE(data.length, 18); local.writeUInt32LE(data.length, 22); local.writeUInt16LE(file.length, 26);
  const central = Buffer.alloc(46); central.writeUInt32LE(0x02014b50, 0); central.writeUInt16LE(10, 4); central.writeUInt16LE(10, 6);
  central.writeUInt32LE(crc, 16); central.writeUInt32LE(data.length, 20); central.writeUInt32LE(data.length, 24); central.writeUInt16LE(file.length, 28);
  const cdOffset = 30 + file.length + data.length, cdSize = 46 + file.length;
  const end = Buffer.alloc(22); end.writeUInt32LE(0x06054b50, 0); end.writeUInt16LE(1, 8); end.writeUInt16LE(1, 10);
  end.writeUInt32LE(cdSize, 12); end.writeUInt32LE(cdOffset, 16);
  return Buffer.concat([local, file, data, central, file, end]);
}

function sendRanged(req, res, buf, type) {
  const m = /^bytes=(\d*)-(\d*)$/.exec(req.headers.range || '');
  const head = { 'Content-Type': type, 'Accept-Ranges': 'bytes' };
  if (!m || (m[1] === '' && m[2] === '')) { res.writeHead(200, { ...head, 'Content-Length': buf.length }); return res.end(buf); }
  let start = m[1] === '' ? buf.length - Number(m[2]) : Number(m[1]);
  let last = m[1] === '' || m[2] === '' ? buf.length - 1 : Math.min(Number(m[2]), buf.length - 1);
  if (start < 0) start = 0;
  if (start >= buf.length || start > last) {
    res.writeHead(416, { 'Content-Range': `bytes */${buf.length}` }); return res.end();
  }
  res.writeHead(206, { ...head, 'Content-Length': last - start + 1, 'Content-Range': `bytes ${start}-${last}/${buf.length}` });
  res.end(buf.subarray(start, last + 1));
}

// ---------- HTTP ----------
const files = new Map();
const cached = (key, make) => { if (!files.has(key)) files.set(key, make()); return files.get(key); };
const text = (res, status, body) => { res.writeHead(status, { 'Content-Type': 'text/plain; charset=utf-8' }); res.end(body); };
const loopback = (req) => ['127.0.0.1', '::1', '::ffff:127.0.0.1'].includes(req.socket.remoteAddress);

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const origin = 'http://' + (req.headers.host || `127.0.0.1:${port}`);
  const p = url.pathname;
  if (req.method === 'POST' && p === '/api.php') {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => {
      let key, params;
      try {
        key = keyOf(req.headers.token);
        params = JSON.parse(aesDecrypt(key, Buffer.concat(chunks).toString('utf8')));
      } catch (e) {
        return text(res, 400, 'bad request: ' + e.message);
      }
      const rr = callApi(params);
      const json = JSON.stringify(rr, (k, v) => (typeof v === 'string' && /^\/(img|apk|upload|web)\//.test(v) ? origin + v : v));
      text(res, 200, aesEncrypt(key, json));
    });
    return;
  }
  if (p === '/api/channel/api.php') {
    const ch = url.searchParams.get('channel') || '';
    if (url.searchParams.get('api') === 'read') return text(res, 200, String(seed.channels[ch] ?? 0));
    if (url.searchParams.get('api') === 'banner') {
      const b = seed.channel_banner[ch];
      return text(res, 200, b ? origin + b : '');
    }
    return text(res, 400, '');
  }
  if (p === '/debug/coupon' && loopback(req)) {
    const u = userBy((x) => x.mobile === url.searchParams.get('mobile')), c = couponOf(url.searchParams.get('coupon'));
    if (!u || !c) return text(res, 404, '');
    u.coupons.push({ couponId: c.couponId, gettime: now(), used: url.searchParams.get('used') === '1' });
    save();
    return text(res, 200, 'ok');
  }
  if (p === '/debug/integral' && loopback(req)) {
    const u = userBy((x) => x.mobile === url.searchParams.get('mobile')), n = Number(url.searchParams.get('count') || 1);
    if (!u) return text(res, 404, '');
    for (let i = 1; i <= n; i++) addIntegral(u, Number(url.searchParams.get('amount')), '测试积分' + i, '测试');
    save();
    return text(res, 200, 'ok');
  }
  if (p === '/debug/sms' && loopback(req)) {
    const rec = state.sms[url.searchParams.get('mobile') || ''];
    return rec ? text(res, 200, rec.code) : text(res, 404, '');
  }
  let m;
  if ((m = /^\/(img|\d{4}\/\d\d\/\d\d)\/[\w.-]+\.(png|jpg|gif)$/.exec(p))) {
    res.writeHead(200, { 'Content-Type': 'image/png' });
    return res.end(cached(p, () => png(p)));
  }
  if ((m = /^\/upload\/(\d+\.(png|jpg|gif))$/.exec(p)) && state.uploads[m[1]]) {
    res.writeHead(200, { 'Content-Type': { png: 'image/png', jpg: 'image/jpeg', gif: 'image/gif' }[m[2]] });
    return res.end(Buffer.from(state.uploads[m[1]], 'base64'));
  }
  if ((m = /^\/apk\/([\w.-]+)\.apk$/.exec(p))) {
    return sendRanged(req, res, cached(p, () => apk(m[1])), 'application/vnd.android.package-archive');
  }
  if ((m = /^\/web\/([\w.-]+)\.html$/.exec(p))) {
    const pg = seed.pages[m[1]] || { title: m[1], text: '' };
    res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' });
    return res.end(`<!doctype html><html><head><meta charset="utf-8"><title>${pg.title}</title></head><body><h1>${pg.title}</h1><p>${pg.text}</p></body></html>`);
  }
  text(res, 404, 'not found');
});
server.listen(port, '127.0.0.1', () => console.log(`listening on 127.0.0.1:${server.address().port}`));
