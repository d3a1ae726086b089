/*
 * Answers CRM and pay calls by name through answer(), building each JSON reply from the request
 * and from in-memory state loaded from the seed JSON; successful replies carry errorCode "200",
 * and failures come from error(). A charge takes two steps: preCharge stores a pending charge
 * under a new serial, scanPay and scanPayState may settle a wallet payment against that serial,
 * and commitCharge then credits the card. Sales, committed charges and consumes append operations,
 * which summary totals. The non-static entry points are synchronized on the instance, so the
 * shared maps, lists and sequence counter change one call at a time.
 */
package crmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The CRM stand-in's business state and rules: operators, pay ways, card types, cards with their
 * balance, points and coupons, customers' payment wallets, and the day's operations. Every answer
 * is computed from the request and this state; errors carry an errorCode other than "200" and an
 * errorText.
 */
public class CrmState {
    static final String DEFAULT_CARD_PASSWORD = md5("111111");

    final Seed seed;
    private final Map<String, Charge> pendingCharges = new HashMap<>();
    private final Map<String, ScanPay> scanPays = new HashMap<>();
    private final List<Operation> operations = new ArrayList<>();
    private final Set<String> deviceSerials = new HashSet<>();
    private int sequence;

    CrmState(String seedJson) {
        seed = new Gson().fromJson(seedJson, Seed.class);
    }

    /** The card with this number, or null; runs and tests read balances, points and coupons here. */
    public synchronized Card card(String cardNo) {
        for (Card card : seed.cards) {
            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    /** The answer to a CRM or pay call, or null when there is no such call. */
    synchronized JsonObject answer(String call, JsonObject request) {
        switch (call) {
            case "UserLoginVerify.htm":
                return login(request);
            case "QueryCrmShopInfo.htm":
                return shopInfo(request);
            case "QueryCardInfo.htm":
                return cardInfo(str(request, "cardno"), false);
            case "QueryCardInfoForConsume.htm":
                return cardInfo(str(request, "cardno"), true);
            case "QueryCardInfoByOpenid.htm":
                return cardsByMobile(str(request, "openId"));
            case "ApplyCardForOffLine.htm":
                return saleCard(request);
            case "CommonAddMoneyAction.htm":
                return preCharge(request);
            case "CommonAddMoneyCommitAction.htm":
                return commitCharge(request);
            case "OtherGetCrmSerialNo.htm":
                return ok().addProp("serialNo", "YY" + stamp() + next()).json;
            case "CardConsumeAction.htm":
                return consume(request);
            case "GetEndWordDataAction.htm":
                return summary(request);
            case "CommPayBarCode.htm":
                return scanPay(request);
            case "CommPayOrderQuery.htm":
                return scanPayState(request);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject request) {
        String name = str(request, "loginName");
        for (Operator operator : seed.operators) {
            if (operator.loginName.equals(name) || operator.loginCode.equals(name)) {
                if (!operator.password.equals(str(request, "loginPwd"))) {
                    break;
                }
                return ok().addProp("loginId", operator.loginId).addProp("loginName", operator.loginName)
                        .addProp("subShopName", operator.subShopName).addProp("mac", operator.mac).addProp("mcid", operator.mcid).json;
            }
        }
        return error("400", "用户名或密码错误");
    }

    private JsonObject shopInfo(JsonObject request) {
        Answer answer = ok().addProp("shopcode", seed.shopCode);
        for (JsonElement type : request.getAsJsonArray("searchType")) {
            JsonArray list = new JsonArray();
            if ("LOGININFOLIST".equals(type.getAsString())) {
                for (Operator operator : seed.operators) {
                    JsonObject auths = new JsonObject();
                    auths.addProperty("consume", operator.consume);
                    auths.addProperty("recharge", operator.recharge);
                    auths.addProperty("saleCard", operator.saleCard);
                    JsonObject info = new JsonObject();
                    info.addProperty("loginCode", operator.loginCode);
                    info.addProperty("loginId", operator.loginId);
                    info.addProperty("loginName", operator.loginName);
                    info.add("operationAuths", auths);
                    list.add(info);
                }
                answer.json.add("loginInfoList", list);
            } else if ("PAYWAYLIST".equals(type.getAsString())) {
                answer.json.add("shopPayWayList", new Gson().toJsonTree(seed.payWays));
            } else if ("CARDTYPE".equals(type.getAsString())) {
                answer.json.add("cardtype", new Gson().toJsonTree(seed.cardTypes));
            }
        }
        return answer.json;
    }

    /** Unknown cards give an empty list; the consume lookup also finds a card by its holder's name. */
    private JsonObject cardInfo(String key, boolean byName) {
        JsonArray list = new JsonArray();
        for (Card card : seed.cards) {
            if (card.cardNo.equals(key) || (byName && card.name.equals(key))) {
                list.add(detail(card));
            }
        }
        JsonObject answer = ok().json;
        answer.add("cardInfoList", list);
        return answer;
    }

    private JsonObject cardsByMobile(String mobile) {
        JsonArray list = new JsonArray();
        for (Card card : seed.cards) {
            if (card.mobile.equals(mobile)) {
                JsonObject item = new JsonObject();
                item.addProperty("cardNo", card.cardNo);
                item.addProperty("kindName", kindName(card.kindId));
                item.addProperty("mobile", card.mobile);
                item.addProperty("name", card.name);
                item.addProperty("sex", card.sex);
                list.add(item);
            }
        }
        JsonObject answer = ok().json;
        answer.add("cardsimInfo", list);
        return answer;
    }

    private JsonObject detail(Card card) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (Coupon coupon : card.coupons) {
            JsonObject item = new JsonObject();
            item.addProperty("ticketNo", coupon.ticketNo);
            item.addProperty("ticketName", coupon.ticketName);
            item.addProperty("ticketMoney", String.valueOf(coupon.ticketMoney));
            item.addProperty("limitMoney", money(coupon.limitMoney));
            item.addProperty("iUseFlg", coupon.used ? "0" : "1");
            item.addProperty("buyPrice", "0");
            item.addProperty("kindID", coupon.ticketNo);
            (coupon.used ? invalid : valid).add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("cardNo", card.cardNo);
        detail.addProperty("name", card.name);
        detail.addProperty("mobile", card.mobile);
        detail.addProperty("sex", card.sex);
        detail.addProperty("kindName", kindName(card.kindId));
        detail.addProperty("cardKindId", card.kindId);
        detail.addProperty("birthday", card.birthday);
        detail.addProperty("balanceMoney", money(card.balance));
        detail.addProperty("enableBalanceMoney", money(card.balance));
        detail.addProperty("unableConsumeMoney", "0");
        detail.addProperty("cardScore", String.valueOf(card.score));
        detail.addProperty("scoreMoneyFlg", card.scoreToMoney > 0 ? "1" : "0");
        detail.addProperty("scoreRule", String.valueOf(card.scoreRule));
        detail.addProperty("scoreToMoney", String.valueOf(card.scoreToMoney));
        detail.addProperty("maxTicketCount", String.valueOf(card.maxTicketCount));
        detail.addProperty("ticketNums", String.valueOf(valid.size()));
        detail.addProperty("ticketValidNums", String.valueOf(valid.size()));
        detail.addProperty("ticketInvalidNums", String.valueOf(invalid.size()));
        detail.add("ticketValidInfo", valid);
        detail.add("ticketInvalidInfo", invalid);
        return detail;
    }

    private JsonObject saleCard(JsonObject request) {
        String mobile = str(request, "mobile");
        String name = str(request, "name");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return error("400", "手机号码格式错误");
        }
        if (name == null || name.isEmpty()) {
            return error("400", "请填写会员姓名");
        }
        Card card = new Card();
        if ("1".equals(str(request, "comeType"))) {
            card.kindId = str(request, "cardKindID");
            if (kindName(card.kindId) == null) {
                return error("400", "卡类型不存在");
            }
            do {
                card.cardNo = "62169" + String.format(Locale.US, "%011d", next());
            } while (card(card.cardNo) != null);
        } else {
            card.cardNo = str(request, "cardNo");
            if (card.cardNo == null || card.cardNo.isEmpty()) {
                return error("400", "请填写卡号");
            }
            if (card(card.cardNo) != null) {
                return error("400", "卡号已存在");
            }
            card.kindId = seed.cardTypes.get(0).cardKindId;
        }
        card.name = name;
        card.mobile = mobile;
        card.sex = str(request, "sex");
        card.birthday = str(request, "birthday");
        card.password = str(request, "pwd");
        card.scoreRule = 10;
        seed.cards.add(card);
        operations.add(new Operation("sale", null, 0));
        return ok().addProp("cardno", card.cardNo).addProp("cardpwd", password(card)).json;
    }

    /** The gift is that of the highest charge step the amount reaches. */
    private JsonObject preCharge(JsonObject request) {
        Card card = card(str(request, "cardNo"));
        if (card == null) {
            return error("400", "会员卡不存在");
        }
        double amount = number(str(request, "trueMoney"));
        if (!(amount > 0)) {
            return error("400", "充值金额错误");
        }
        if (payWayName(str(request, "payWay")) == null) {
            return error("400", "请选择充值方式");
        }
        Charge charge = new Charge();
        charge.cardNo = card.cardNo;
        charge.amount = amount;
        charge.payWay = str(request, "payWay");
        for (Gift gift : seed.chargeGifts) {
            if (amount >= gift.from && gift.gift > charge.gift) {
                charge.gift = gift.gift;
            }
        }
        String serial = "C" + stamp() + next();
        pendingCharges.put(serial, charge);
        return ok().addProp("mcId", seed.mcId).addProp("serino", serial).addProp("operationMoney", money(amount + charge.gift)).json;
    }

    /** A scan-paid charge is committed only once its scan payment is paid. */
    private JsonObject commitCharge(JsonObject request) {
        String serial = str(request, "serialNo");
        Charge charge = pendingCharges.get(serial);
        if (charge == null) {
            return error("400", "充值流水不存在");
        }
        if (!"0".equals(str(request, "state"))) {
            return error("400", "支付未成功，充值未完成");
        }
        if ("10420".equals(charge.payWay) || "10425".equals(charge.payWay)) {
            ScanPay pay = scanPays.get(serial);
            if (pay == null || !"0".equals(pay.state)) {
                return error("400", "扫码支付未完成");
            }
        }
        pendingCharges.remove(serial);
        Card card = card(charge.cardNo);
        card.balance += charge.amount + charge.gift;
        Operation operation = new Operation("charge", charge.payWay, charge.amount);
        operation.operationMoney = charge.amount + charge.gift;
        operations.add(operation);
        return ok().addProp("operationMoney", money(charge.amount + charge.gift)).addProp("leftMoney", money(card.balance)).json;
    }

    /**
     * Checks the card password, then spends the chosen coupons (at most the card's count, each
     * within its spending limit), the points bought for moneyforscore (scoreRule points a yuan, at
     * most scoreToMoney yuan) and the stored balance (no more than is left to pay).
     */
    private JsonObject consume(JsonObject request) {
        Card card = card(str(request, "cardNo"));
        if (card == null) {
            return error("400", "会员卡不存在");
        }
        if (!password(card).equals(str(request, "cardPwd"))) {
            return error("400", "会员卡密码错误，请输入密码");
        }
        double total = number(str(request, "trueMoney"));
        if (!(total > 0)) {
            return error("400", "消费金额错误");
        }
        List<Coupon> coupons = new ArrayList<>();
        String tickets = str(request, "ticketNoLst");
        if (tickets != null && !tickets.isEmpty()) {
            for (String no : tickets.split(",")) {
                Coupon coupon = coupon(card, no);
                if (coupon == null || coupon.used || coupon.limitMoney > total) {
                    return error("400", "优惠券不可用：" + no);
                }
                coupons.add(coupon);
            }
        }
        if (coupons.size() > card.maxTicketCount) {
            return error("400", "本卡每次最多使用" + card.maxTicketCount + "张优惠券");
        }
        double couponMoney = 0;
        for (Coupon coupon : coupons) {
            couponMoney += coupon.ticketMoney;
        }
        double scoreMoney = number(str(request, "moneyforscore"));
        int points = (int) Math.round(scoreMoney * card.scoreRule);
        if (scoreMoney > card.scoreToMoney || points > card.score) {
            return error("400", "积分不足");
        }
        double balance = number(str(request, "money"));
        if (balance > card.balance + 0.005) {
            return error("400", "余额不足");
        }
        if (balance > Math.max(0, total - couponMoney - scoreMoney) + 0.005) {
            return error("400", "储值支付金额超过应付金额");
        }
        card.balance -= balance;
        card.score -= points;
        for (Coupon coupon : coupons) {
            coupon.used = true;
        }
        Operation operation = new Operation("consume", null, total);
        operation.balance = balance;
        operation.scoreMoney = scoreMoney;
        operation.points = points;
        operation.couponMoney = couponMoney;
        operations.add(operation);
        return ok().addProp("operationId", str(request, "operationeareaContent")).addProp("serialNo", str(request, "paySerialNo"))
                .addProp("leftMoney", money(card.balance)).addProp("leftScore", String.valueOf(card.score)).json;
    }

    /** The day's operations from beginTime on; every pay way is listed, unused ones with 0. */
    private JsonObject summary(JsonObject request) {
        String begin = str(request, "beginTime");
        int sales = 0, charges = 0, consumes = 0, points = 0;
        double chargeMoney = 0, realCharge = 0, bill = 0, real = 0, exchange = 0, ticket = 0;
        Map<String, double[]> byPayWay = new HashMap<>();
        for (Operation op : operations) {
            if (begin != null && op.time.compareTo(begin) < 0) {
                continue;
            }
            if ("sale".equals(op.type)) {
                sales++;
            } else if ("charge".equals(op.type)) {
                charges++;
                chargeMoney += op.operationMoney;
                realCharge += op.amount;
                double[] sum = byPayWay.containsKey(op.payWay) ? byPayWay.get(op.payWay) : new double[2];
                sum[0]++;
                sum[1] += op.amount;
                byPayWay.put(op.payWay, sum);
            } else {
                consumes++;
                bill += op.amount;
                real += op.balance;
                exchange += op.scoreMoney;
                ticket += op.couponMoney;
                points += op.points;
            }
        }
        JsonArray payList = new JsonArray();
        for (PayWay payWay : seed.payWays) {
            double[] sum = byPayWay.containsKey(payWay.dictId) ? byPayWay.get(payWay.dictId) : new double[2];
            JsonObject item = new JsonObject();
            item.addProperty("id", payWay.dictId);
            item.addProperty("name", payWay.dicName);
            item.addProperty("sumCount", String.valueOf((int) sum[0]));
            item.addProperty("sumMoney", money(sum[1]));
            payList.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("saleCardCount", String.valueOf(sales));
        data.addProperty("chargeCount", String.valueOf(charges));
        data.addProperty("chargeMoney", money(chargeMoney));
        data.addProperty("realChargeMoney", money(realCharge));
        data.addProperty("consumeTime", String.valueOf(consumes));
        data.addProperty("billMoney", money(bill));
        data.addProperty("realMoney", money(real));
        data.addProperty("exchangeMoney", money(exchange));
        data.addProperty("ticketMoney", money(ticket));
        data.addProperty("useScore", String.valueOf(points));
        data.add("chargePay", payList);
        JsonObject answer = ok().json;
        answer.add("data", data);
        return answer;
    }

    /** The customer's code names a wallet; the payment belongs to a pending charge. */
    private JsonObject scanPay(JsonObject request) {
        String order = str(request, "orderid");
        if (!pendingCharges.containsKey(order)) {
            return error("400", "订单不存在");
        }
        Wallet wallet = wallet(str(request, "barCode"));
        if (wallet == null) {
            return error("400", "付款码无效");
        }
        ScanPay pay = new ScanPay();
        pay.code = wallet.code;
        pay.amount = request.get("money").getAsDouble() - request.get("dismoney").getAsDouble();
        scanPays.put(order, pay);
        return ok().addProp("data", "支付请求已提交").json;
    }

    /**
     * The first query finds the customer still confirming (state 1); then the payment is made
     * (0) if the wallet holds enough, else the customer has cancelled it (2).
     */
    private JsonObject scanPayState(JsonObject request) {
        ScanPay pay = scanPays.get(str(request, "orderid"));
        if (pay == null) {
            return error("400", "支付订单不存在");
        }
        if (pay.queries++ > 0 && "1".equals(pay.state)) {
            Wallet wallet = wallet(pay.code);
            if (wallet.balance >= pay.amount) {
                wallet.balance -= pay.amount;
                pay.state = "0";
            } else {
                pay.state = "2";
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("trade_state", pay.state);
        data.addProperty("total_money", money(pay.amount));
        data.addProperty("ret_code", "0");
        data.addProperty("ret_msg", "");
        data.addProperty("transaction_id", "0".equals(pay.state) ? "T" + stamp() + next() : "");
        JsonObject answer = ok().json;
        answer.add("data", data);
        return answer;
    }

    synchronized JsonObject updateInfo(String downloadBase) {
        return ok().addProp("appNewVersion", seed.update.version).addProp("appForceUpdate", seed.update.force)
                .addProp("appDownUrl", downloadBase + seed.update.apk).json;
    }

    synchronized JsonObject insertSn(JsonObject request) {
        String sn = str(request, "sn");
        if (sn == null || sn.isEmpty()) {
            return error("400", "缺少设备序列号");
        }
        if (!deviceSerials.add(sn)) {
            return error("409", "设备已登记");
        }
        return ok().json;
    }

    private Coupon coupon(Card card, String ticketNo) {
        for (Coupon coupon : card.coupons) {
            if (coupon.ticketNo.equals(ticketNo)) {
                return coupon;
            }
        }
        return null;
    }

    private Wallet wallet(String code) {
        for (Wallet wallet : seed.wallets) {
            if (wallet.code.equals(code)) {
                return wallet;
            }
        }
        return null;
    }

    private String kindName(String kindId) {
        for (CardType type : seed.cardTypes) {
            if (type.cardKindId.equals(kindId)) {
                return type.kindName;
            }
        }
        return null;
    }

    private String payWayName(String dictId) {
        for (PayWay payWay : seed.payWays) {
            if (payWay.dictId.equals(dictId)) {
                return payWay.dicName;
            }
        }
        return null;
    }

    private static String password(Card card) {
        return card.password == null || card.password.isEmpty() ? DEFAULT_CARD_PASSWORD : card.password;
    }

    private int next() {
        return ++sequence;
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static double number(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Answer ok() {
        Answer answer = new Answer();
        answer.json.addProperty("returnCode", "1");
        answer.json.addProperty("errorCode", "200");
        answer.json.addProperty("errorText", "success");
        return answer;
    }

    static JsonObject error(String code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", "0");
        answer.addProperty("errorCode", code);
        answer.addProperty("errorText", text);
        return answer;
    }

    private static class Answer {
        final JsonObject json = new JsonObject();

        Answer addProp(String name, String value) {
            json.addProperty(name, value);
            return this;
        }
    }

    static class Seed {
        int port;
        int feedbackPort;
        String mctag;
        String registerCode;
        String shopCode;
        String mcId;
        List<Operator> operators;
        List<PayWay> payWays;
        List<CardType> cardTypes;
        List<Gift> chargeGifts;
        List<Card> cards;
        List<Wallet> wallets;
        Update update;
    }

    static class Operator {
        String loginId, loginCode, loginName, password, subShopName, mac, mcid, consume, recharge, saleCard;
    }

    static class PayWay {
        String dictId, dicName;
    }

    static class CardType {
        String cardKindId, kindName;
    }

    static class Gift {
        double from, gift;
    }

    /** A member card: balance in yuan, points, scoreRule points a yuan, scoreToMoney yuan at most. */
    public static class Card {
        public String cardNo, name, mobile, sex, kindId, birthday, password;
        public double balance;
        public int score, scoreRule, scoreToMoney, maxTicketCount;
        public List<Coupon> coupons = new ArrayList<>();
    }

    public static class Coupon {
        public String ticketNo, ticketName;
        public int ticketMoney;
        public double limitMoney;
        public boolean used;
    }

    static class Wallet {
        String code;
        double balance;
    }

    static class Update {
        String version, force, apk;
    }

    private static class Charge {
        String cardNo, payWay;
        double amount, gift;
    }

    private static class ScanPay {
        String code;
        String state = "1";
        double amount;
        int queries;
    }

    private static class Operation {
        final String type, payWay, time;
        final double amount;
        double operationMoney, balance, scoreMoney, couponMoney;
        int points;

        Operation(String type, String payWay, double amount) {
            this.type = type;
            this.payWay = payWay;
            this.amount = amount;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }
}
