/* Part of the backend stand-in (see BackendServer): the business endpoints of IApiService, each
 * computed from the server's state and the request body. */
package com.drarelio.server;

import static com.drarelio.server.BackendServer.array;
import static com.drarelio.server.BackendServer.b;
import static com.drarelio.server.BackendServer.byLetter;
import static com.drarelio.server.BackendServer.i;
import static com.drarelio.server.BackendServer.now;
import static com.drarelio.server.BackendServer.obj;
import static com.drarelio.server.BackendServer.page;
import static com.drarelio.server.BackendServer.s;
import static com.drarelio.server.BackendServer.statusName;
import static com.drarelio.server.BackendServer.strings;

import com.drarelio.server.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members. route picks a case by request path and reads the JSON body b through
 * the s, i, b and strings helpers. The cases make their changes with addProperty on rows fetched
 * through need, find or where, or by adding to or removing from the arrays and objects of
 * srv.db().
 */
final class Api {
    private Api() {
    }

    /**
     * The default case gives null for a path not listed here. A rule broken by the request is
     * thrown as Fail with a user-facing Chinese message. caller is the id of the logged-in
     * account: it decides whether userInfo shows imPassword, and whether a chat message may be
     * sent.
     */
    static JsonElement route(BackendServer srv, String path, JsonObject b, String caller) {
        switch (path) {
            // ---- users
            case "/servicer/user/getUserInfoBasics": return userInfo(srv, s(b, "userId"), caller);
            // Returns the user's stored roles element as it is, with nothing filtered or reshaped.
            case "/user/basics/getUserMenusRole":
                return obj("roles", srv.need("users", "userId", s(b, "userId"), "用户不存在").get("roles"));
            // nickName is required and is written to both realName and nickName. A sexKey of "1"
            // or "2" picks one of two names; any other value, empty included, picks the third.
            case "/client/user/userPerfectInfo": {
                JsonObject u = srv.need("users", "userId", s(b, "userId"), "用户不存在");
                if (s(b, "nickName").isEmpty()) throw new Fail("请输入姓名");
                u.addProperty("realName", s(b, "nickName"));
                u.addProperty("nickName", s(b, "nickName"));
                u.addProperty("sexName", "1".equals(s(b, "sexKey")) ? "男" : "2".equals(s(b, "sexKey")) ? "女" : "未知");
                if (!s(b, "avatarUrl").isEmpty()) u.addProperty("avatarUrl", s(b, "avatarUrl"));
                // An idCardType is taken only when it is the dictionaryId of a child of the
                // id_card_type dictionary; an empty value keeps the old type.
                if (!s(b, "idCardType").isEmpty()) {
                    if (dictionaryChild(srv, "id_card_type", s(b, "idCardType")) == null) throw new Fail("证件类型不存在");
                    u.addProperty("idCardType", s(b, "idCardType"));
                }
                // Written even when the body's value is empty, unlike avatarUrl and idCardType,
                // which keep their old values then.
                u.addProperty("idCardNumber", s(b, "idCardNumber"));
                // Reads the profile back through userInfo, so the answer has the same shape as
                // getUserInfoBasics.
                return userInfo(srv, s(u, "userId"), caller);
            }
            // The checks run in this order: old password, then length, then confirmation. The
            // first one that fails is the message the user sees, and nothing is stored unless all
            // three pass.
            case "/user/basics/updateOneselfPasswords": {
                JsonObject u = srv.need("users", "userId", s(b, "userId"), "用户不存在");
                if (!s(u, "password").equals(s(b, "oldPasswords"))) throw new Fail("原密码错误");
                // length() counts UTF-16 chars, so "12345" fails and "123456" passes.
                if (s(b, "newPasswords").length() < 6) throw new Fail("新密码至少6位");
                if (!s(b, "newPasswords").equals(s(b, "confirmPasswords"))) throw new Fail("两次输入的密码不一致");
                u.addProperty("password", s(b, "newPasswords"));
                return obj("userId", s(u, "userId"));
            }
            case "/user/common/updateOneselfMobile": {
                JsonObject u = srv.need("users", "userId", s(b, "userId"), "用户不存在");
                String mobile = s(b, "mobile");
                JsonObject other = srv.find("users", "mobile", mobile);
                // other is compared by reference with the row from need, so a number found on the
                // same row as u does not count as taken.
                if (other != null && other != u) throw new Fail("该手机号已被使用");
                // useSms throws before any write when the code is wrong, and removes the code once
                // it matches, so the same code cannot be used a second time.
                useSms(srv, mobile, s(b, "mobileCode"));
                u.addProperty("mobile", mobile);
                return obj("mobile", mobile);
            }
            // The account's own mobile must be given, and its SMS code is spent, before the user
            // row is removed.
            case "/user/common/unsubscribeAccount": {
                JsonObject u = srv.need("users", "userId", s(b, "userId"), "用户不存在");
                if (!s(u, "mobile").equals(s(b, "mobile"))) throw new Fail("手机号与当前账号不符");
                useSms(srv, s(b, "mobile"), s(b, "mobileCode"));
                srv.db().getAsJsonArray("users").remove(u);
                JsonObject tokens = srv.db().getAsJsonObject("tokens");
                // Copies the key set first, because removing from tokens while iterating its live
                // keySet would throw ConcurrentModificationException. Every token whose value is
                // the removed user's id is dropped.
                for (String t : new ArrayList<>(tokens.keySet())) if (s(tokens, t).equals(s(u, "userId"))) tokens.remove(t);
                return obj("userId", s(u, "userId"));
            }
            // Lists staff who could be put on the order workId.
            case "/servicer/user/getNurses": {
                JsonObject w = srv.need("works", "workId", s(b, "workId"), "工单不存在");
                Set<String> levels = new LinkedHashSet<>(strings(b, "servicerLevelIds"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : srv.list("users")) {
                    // Keeps users that have the role userTag and whose realName contains userName.
                    // contains("") is true, so an empty userName filters nothing.
                    if (!hasRole(u, s(b, "userTag")) || !s(u, "realName").contains(s(b, "userName"))) continue;
                    // Skips anyone already in a slot of this order. When servicerLevelIds is
                    // given, the user must also hold at least one of those grades in any role.
                    if (onWork(w, s(u, "userId")) || (!levels.isEmpty() && !anyGrade(u, levels))) continue;
                    rows.add(obj("alphabet", s(u, "alphabet"), "userId", s(u, "userId"), "realName", s(u, "realName"),
                            "avatarUrl", s(u, "avatarUrl"), "sexName", s(u, "sexName"), "age", s(u, "age")));
                }
                // The grouping is left to byLetter, keyed by each row's alphabet field.
                return obj("userList", byLetter(rows, "users"));
            }
            // Only users holding role "3" whose serviceTypeId equals the requested one are listed.
            case "/servicer/user/v2/getHealthButlerList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : srv.where("users", u -> hasRole(u, "3") && s(u, "serviceTypeId").equals(s(b, "serviceTypeId")))) {
                    rows.add(obj("userId", s(u, "userId"), "realName", s(u, "realName"), "avatarUrl", s(u, "avatarUrl"),
                            "userTagName", s(u, "userTagName"), "geniusArea", s(u, "geniusArea")));
                }
                return page(rows, b);
            }
            // ---- dictionaries, content, products
            case "/common/dictionary/getDictionarys":
                // Wraps the single dictionary in a one-element array. The notChild variant below
                // returns only its children array.
                return array(Collections.singletonList(dictionary(srv, s(b, "dictionaryKey"))));
            case "/common/dictionary/notChild/getDictionarys":
                return dictionary(srv, s(b, "dictionaryKey")).get("children");
            case "/servicer/content/article/page/list": {
                List<JsonObject> rows = new ArrayList<>();
                // articleType in each row is copied from the request, not from the article. The
                // thumbnail URL is srv.base() + "img/" + articleId + ".png".
                for (JsonObject a : srv.where("articles", a -> s(a, "categoryId").equals(s(b, "articleCategoryDictionaryId")))) {
                    rows.add(obj("articleId", s(a, "articleId"), "articleType", i(b, "articleType"), "title", s(a, "title"),
                            "thumbFileUrl", srv.base() + "img/" + s(a, "articleId") + ".png"));
                }
                return page(rows, b);
            }
            case "/servicer/homeConfig/list":
                return array(srv.where("homeConfigs", c -> s(c, "code").equals(s(b, "code")) && s(c, "typeCode").equals(s(b, "typeCode"))));
            case "/servicer/homeConfig/page/list":
                return page(srv.where("products", p -> s(p, "homeConfigId").equals(s(b, "homeConfigId"))), b);
            case "/servicer/departmentRecommend/list":
                return array(srv.where("departments", d -> s(d, "recommendTypeId").equals(s(b, "recommendTypeId"))));
            case "/servicer/departmentRecommendDetail/page/list":
                return page(srv.where("doctors", d -> s(d, "departmentRecommendId").equals(s(b, "departmentRecommendId"))), b);
            // ---- work orders
            case "/servicer/work/page/pool": {
                String level = s(b, "servicerLevelId");
                // The pool holds orders in status 4 that still have an empty slot for the caller's
                // roleTagId which a servicer of servicerLevelId may take.
                return page(rows(srv, srv.where("works", w -> i(w, "status") == 4 && freeSlot(w, s(b, "roleTagId"), level) != null)), b);
            }
            case "/servicer/work/page/dispatch":
                // Orders waiting in status 2, the state dispatchWork requires.
                return page(rows(srv, srv.where("works", w -> i(w, "status") == 2)), b);
            // status is compared as text with the order's int status, so "5" matches 5. When
            // pending is true, date keeps orders whose first ten startTime chars are on or before
            // it. Otherwise it is a prefix, so a shorter value such as year-month matches the
            // whole month.
            case "/servicer/work/page/listForOrderly": {
                String status = s(b, "status");
                String date = s(b, "date");
                List<JsonObject> works = srv.where("works", w -> visible(srv, w, b)
                        && (status.isEmpty() || String.valueOf(i(w, "status")).equals(status))
                        && (date.isEmpty() || (b(b, "pending") ? s(w, "startTime").substring(0, 10).compareTo(date) <= 0
                        : s(w, "startTime").startsWith(date))));
                // The newest start comes first. This string order equals time order only while
                // every startTime is written in the same fixed-width pattern.
                works.sort(Comparator.comparing((JsonObject w) -> s(w, "startTime")).reversed());
                return page(rows(srv, works), b);
            }
            // Grabbing needs status 4 and a free slot of roleTagId that accepts the user's grade.
            // The slot takes the user with receiveType "2", and the order goes to 5.
            case "/servicer/work/scrambleWork": {
                JsonObject w = work(srv, b);
                JsonObject u = srv.need("users", "userId", s(b, "userId"), "用户不存在");
                if (i(w, "status") != 4) throw new Fail("该工单已被抢");
                // grade returns "" when the user has no grade for that role, so only a slot
                // without servicerLevelIds can then be taken.
                JsonObject slot = freeSlot(w, s(b, "roleTagId"), grade(u, s(b, "roleTagId"), srv));
                if (slot == null) throw new Fail("您的角色不能抢此工单");
                slot.addProperty("userId", s(u, "userId"));
                slot.addProperty("receiveType", "2");
                return setStatus(srv, w, 5);
            }
            // Each servicerList item names a roleTagId and a list of servicerIds, of which only
            // the first id is used. The user must hold the role behind that role tag.
            case "/servicer/work/dispatchWork": {
                JsonObject w = work(srv, b);
                if (i(w, "status") != 2) throw new Fail("该工单不在待派单状态");
                for (JsonElement e : b.getAsJsonArray("servicerList")) {
                    JsonObject item = e.getAsJsonObject();
                    List<String> ids = strings(item, "servicerIds");
                    // slot with a null userId gives the first slot of that role tag, whether or
                    // not someone is already in it.
                    JsonObject slot = slot(w, s(item, "roleTagId"), null);
                    if (slot == null || ids.isEmpty()) throw new Fail("派单角色不存在");
                    JsonObject u = srv.need("users", "userId", ids.get(0), "服务人员不存在");
                    if (!hasRole(u, role(srv, s(slot, "roleTagId")))) throw new Fail("服务人员角色不符");
                    slot.addProperty("userId", ids.get(0));
                    slot.addProperty("receiveType", "1");
                }
                // Any slot still without receiveType (grabbed slots carry "2", dispatched ones
                // "1") keeps the order in status 2, and no messages are sent. Only when every slot
                // is filled does the order move to 3.
                for (JsonObject slot : slots(w)) if (s(slot, "receiveType").isEmpty()) return obj("workId", s(w, "workId"), "status", 2);
                return setStatus(srv, w, 3);
            }
            // Accepting needs status 3 and the caller in one of the slots, and moves the order to
            // 5.
            case "/servicer/work/acceptWork": {
                JsonObject w = work(srv, b);
                if (i(w, "status") != 3) throw new Fail("该工单不在待接单状态");
                if (!onWork(w, s(b, "userId"))) throw new Fail("您不是该工单的服务人员");
                return setStatus(srv, w, 5);
            }
            // Rejecting clears both fields of the caller's slot and returns the order to 2, so it
            // can be dispatched again. The other slots keep their people.
            case "/servicer/work/rejectWork": {
                JsonObject w = work(srv, b);
                if (i(w, "status") != 3) throw new Fail("该工单不在待接单状态");
                // This looks the slot up by the caller's userId; if the id is empty it can match a
                // slot that was never filled.
                JsonObject slot = slot(w, null, s(b, "userId"));
                if (slot == null) throw new Fail("您不是该工单的服务人员");
                slot.addProperty("userId", "");
                slot.addProperty("receiveType", "");
                return setStatus(srv, w, 2);
            }
            // No status is checked here: the person in beforeId's slot is swapped for servicerId,
            // and the slot keeps its receiveType and the order its status.
            case "/servicer/work/reassignWork": {
                JsonObject w = work(srv, b);
                JsonObject slot = slot(w, null, s(b, "beforeId"));
                if (slot == null) throw new Fail("原服务人员不在该工单中");
                JsonObject u = srv.need("users", "userId", s(b, "servicerId"), "服务人员不存在");
                if (onWork(w, s(u, "userId"))) throw new Fail("该人员已在工单中");
                if (!hasRole(u, role(srv, s(slot, "roleTagId")))) throw new Fail("服务人员角色不符");
                slot.addProperty("userId", s(u, "userId"));
                // This runs after the slot has changed, so the new servicer gets the message and
                // the replaced one does not.
                message(srv, w, "已改派给" + s(u, "realName"));
                return obj("workId", s(w, "workId"), "status", i(w, "status"));
            }
            case "/servicer/work/startVisit": return move(srv, b, 5, 6);
            case "/servicer/work/startService": return move(srv, b, 6, 7);
            case "/servicer/work/finishWork": return move(srv, b, 7, 8);
            // Previews the refund and changes nothing. refund fails for an order that has already
            // ended.
            case "/servicer/work/suspend/info": return obj("amount", refund(work(srv, b)));
            // refund runs before any field is written, so an ended order fails with nothing
            // changed. On success the order moves to 9.
            case "/servicer/work/suspendWork": {
                JsonObject w = work(srv, b);
                String amount = refund(w);
                w.addProperty("suspendReason", s(b, "reason"));
                w.addProperty("refundAmount", amount);
                return setStatus(srv, w, 9);
            }
            // The patientId in the body must be the order's own patient. The team holds only slots
            // whose userId finds a user.
            case "/servicer/patient/getPatientDoctorAndManager": {
                JsonObject w = work(srv, b);
                JsonObject p = patient(srv, s(w, "patientId"));
                if (!s(p, "patientId").equals(s(b, "patientId"))) throw new Fail("工单与客户不符");
                List<JsonObject> team = new ArrayList<>();
                for (JsonObject slot : slots(w)) {
                    JsonObject u = srv.find("users", "userId", s(slot, "userId"));
                    // A slot whose userId finds no user, such as one not yet filled, is left out
                    // of the team.
                    if (u == null) continue;
                    JsonObject tag = srv.find("roleTags", "roleTagId", s(slot, "roleTagId"));
                    team.add(obj("avatarUrl", s(u, "avatarUrl"), "realName", s(u, "realName"), "roleTagName", s(tag, "roleTagName"),
                            "roleTagId", s(slot, "roleTagId"), "userId", s(u, "userId"), "mobile", s(u, "mobile"),
                            "servicerTypeId", s(slot, "servicerTypeId"), "userTag", i(tag, "role"), "servicerLevelIds", slot.get("servicerLevelIds")));
                }
                return obj("workType", i(w, "workType"), "status", i(w, "status"), "avatarUrl", s(p, "avatarUrl"),
                        "patientName", s(p, "realName"), "sexTypeName", s(p, "sexName"), "mobile", s(p, "mobile"),
                        "productName", s(w, "productName"), "address", s(p, "address"), "planId", s(w, "planId"),
                        "patientId", s(p, "patientId"), "startTime", s(w, "startTime"), "endTime", s(w, "endTime"),
                        "age", i(p, "age"), "isCreatePlan", b(w, "isCreatePlan"), "doctorAndManagerList", array(team));
            }
            // Unlike the team list above, every slot is listed here, filled or not, with its
            // receiveType.
            case "/servicer/work/dispatch/detail": {
                JsonObject w = work(srv, b);
                JsonObject p = patient(srv, s(w, "patientId"));
                List<JsonObject> tags = new ArrayList<>();
                for (JsonObject slot : slots(w)) {
                    JsonObject tag = srv.find("roleTags", "roleTagId", s(slot, "roleTagId"));
                    tags.add(obj("roleTagId", s(slot, "roleTagId"), "roleTagName", s(tag, "roleTagName"), "userId", s(slot, "userId"),
                            "realName", s(srv.find("users", "userId", s(slot, "userId")), "realName"), "receiveType", s(slot, "receiveType"),
                            "servicerTypeId", s(slot, "servicerTypeId"), "userTag", s(tag, "role"), "servicerLevelIds", slot.get("servicerLevelIds")));
                }
                JsonArray plans = new JsonArray();
                // planItemTypeList holds at most one entry: the order's planId, when it has one.
                if (!s(w, "planId").isEmpty()) plans.add(obj("planId", s(w, "planId")));
                JsonObject row = row(srv, w);
                row.addProperty("mobile", s(p, "mobile"));
                row.add("planItemTypeList", plans);
                row.add("userRoleTags", array(tags));
                return row;
            }
            // ---- clients
            case "/servicer/patient/myCustomer": {
                // Gathers patients from the orders the caller may see and from consultations where
                // the caller is the doctor. The LinkedHashSet drops repeats and keeps the order in
                // which ids were first seen.
                Set<String> ids = new LinkedHashSet<>();
                for (JsonObject w : srv.where("works", w -> visible(srv, w, b))) ids.add(s(w, "patientId"));
                for (JsonObject c : srv.where("consultations", c -> s(c, "doctorUserId").equals(s(b, "userId")))) ids.add(s(c, "patientId"));
                List<JsonObject> rows = new ArrayList<>();
                // patient() throws for an id with no patient row, so one dangling reference fails
                // the whole list.
                for (String id : ids) {
                    JsonObject p = patient(srv, id);
                    rows.add(obj("alphabet", s(p, "alphabet"), "patientId", id, "avatarUrl", s(p, "avatarUrl"),
                            "realName", s(p, "realName"), "sexName", s(p, "sexName"), "age", i(p, "age")));
                }
                return obj("customerList", byLetter(rows, "customers"));
            }
            case "/servicer/patient/info": return patient(srv, s(b, "patientId"));
            case "/servicer/patient/getWorkPage": {
                List<JsonObject> rows = new ArrayList<>();
                // Same visibility rule as listForOrderly, narrowed to one patient.
                for (JsonObject w : srv.where("works", w -> s(w, "patientId").equals(s(b, "patientId")) && visible(srv, w, b))) {
                    rows.add(obj("workName", s(w, "workName"), "statusName", statusName(i(w, "status")), "createdTime", s(w, "createdTime")));
                }
                return page(rows, b);
            }
            case "/servicer/patient/getRegisteredPage": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : srv.where("consultations", c -> s(c, "patientId").equals(s(b, "patientId")))) {
                    // inquiryType 2 takes one label, and every other value takes the other.
                    rows.add(obj("appointmentTypeName", i(c, "inquiryType") == 2 ? "视频问诊" : "图文问诊",
                            "receptionStatusName", receptionName(i(c, "receptionStatus")), "createdTime", s(c, "createdTime")));
                }
                return page(rows, b);
            }
            // ---- plans, alarms, health data
            case "/servicer/plan/list": {
                // Collects the items of every plan named in planIds, optionally filtered by
                // planTypeValue and by date.
                List<String> planIds = strings(b, "planIds");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject plan : srv.where("plans", p -> planIds.contains(s(p, "planId")))) {
                    for (JsonElement e : plan.getAsJsonArray("items")) {
                        JsonObject it = e.getAsJsonObject();
                        if (!s(b, "planTypeValue").isEmpty() && !s(it, "planTypeValue").equals(s(b, "planTypeValue"))) continue;
                        // A day ("yyyy-MM-dd", a time may follow) before the item starts leaves it out.
                        if (!s(b, "date").isEmpty() && s(b, "date").substring(0, 10).compareTo(s(it, "startTime").substring(0, 10)) < 0) continue;
                        // feedBackCount scans all feedbacks for this planItemId, whatever their
                        // planId.
                        items.add(obj("itemId", s(it, "itemId"), "planId", s(plan, "planId"), "planItemId", s(it, "planItemId"),
                                "itemName", s(it, "itemName"), "startTime", s(it, "startTime"), "endTime", s(it, "endTime"),
                                "feedBackCount", srv.where("feedbacks", f -> s(f, "planItemId").equals(s(it, "planItemId"))).size(),
                                "frequencyNumber", i(it, "frequencyNumber")));
                    }
                }
                return obj("planItems", array(items));
            }
            // Groups the plan's items by itemTypeName.
            case "/servicer/plan/info": {
                JsonObject plan = srv.need("plans", "planId", s(b, "planId"), "计划不存在");
                Map<String, JsonArray> groups = new LinkedHashMap<>();
                for (JsonElement e : plan.getAsJsonArray("items")) {
                    JsonObject it = e.getAsJsonObject();
                    // The LinkedHashMap keeps groups in the order their type first appears among
                    // the items.
                    groups.computeIfAbsent(s(it, "itemTypeName"), k -> new JsonArray())
                            .add(obj("itemName", s(it, "itemName"), "frequencyName", s(it, "frequencyName"), "startTime", s(it, "startTime")));
                }
                List<JsonObject> types = new ArrayList<>();
                // Every group carries the same servicerLevels element of the plan.
                groups.forEach((name, items) -> types.add(obj("itemTypeName", name, "servicerLevels", plan.get("servicerLevels"), "planItems", items)));
                return obj("itemTypes", array(types));
            }
            // Checks run in order before anything is stored: the plan, the item in it, each
            // attachment, then that there is text or at least one attachment. The stored feedback
            // is also what is returned.
            case "/servicer/item/feedback": {
                JsonObject plan = srv.need("plans", "planId", s(b, "planId"), "计划不存在");
                boolean known = false;
                // Goes through all items without stopping early; one matching planItemId is
                // enough.
                for (JsonElement e : plan.getAsJsonArray("items")) known |= s(e.getAsJsonObject(), "planItemId").equals(s(b, "planItemId"));
                if (!known) throw new Fail("计划项不存在");
                // hasFile is asked about each attachment id in turn, and the first unknown one
                // fails the whole request.
                for (String id : strings(b, "attachmentIds")) if (!srv.hasFile(id)) throw new Fail("附件不存在");
                if (s(b, "feedbackResult").isEmpty() && strings(b, "attachmentIds").isEmpty()) throw new Fail("请输入内容或图片");
                // createdTime comes from now() when the feedback is stored; nothing from the
                // client sets it.
                JsonObject f = obj("planItemId", s(b, "planItemId"), "planId", s(b, "planId"), "itemId", s(b, "itemId"),
                        "userId", s(b, "userId"), "feedbackResult", s(b, "feedbackResult"), "attachmentIds", b.get("attachmentIds"), "createdTime", now());
                srv.db().getAsJsonArray("feedbacks").add(f);
                return f;
            }
            case "/servicer/health/alarm/list": {
                List<JsonObject> rows = srv.where("alarms", a -> s(a, "workId").equals(s(b, "workId")));
                rows.sort(Comparator.comparing((JsonObject a) -> s(a, "createdTime")).reversed());
                return page(rows, b);
            }
            // patient() is called only so that an unknown patient fails. Every measurable item is
            // listed with an empty measureValue.
            case "/servicer/dataItem/getHealthAcquisitions": {
                patient(srv, s(b, "patientId"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : srv.list("healthAcquisitions")) {
                    rows.add(obj("healthAcquisitionId", s(a, "healthAcquisitionId"), "healthTypeName", s(a, "healthTypeName"),
                            "referUnit", s(a, "referUnit"), "measureValue", ""));
                }
                return array(rows);
            }
            // The reading is compared against the item's reference range to get measureStatus.
            case "/servicer/dataItem/getHealthDataItemsByPatientId": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : srv.where("healthData", d -> s(d, "patientId").equals(s(b, "patientId")))) {
                    JsonObject a = srv.find("healthAcquisitions", "healthAcquisitionId", s(d, "healthAcquisitionId"));
                    // new BigDecimal throws NumberFormatException on text that is not a number.
                    // createHealthData stores only digits with an optional fraction.
                    BigDecimal v = new BigDecimal(s(d, "measureValue"));
                    // 1 means below referMinValue, 3 above referMaxValue, and 2 within, bounds
                    // included. With a range of 3.9 to 6.1, 3.9 gives 2 and 6.2 gives 3. compareTo
                    // ignores scale, so "5.0" and "5" compare equal.
                    int status = v.compareTo(new BigDecimal(s(a, "referMinValue"))) < 0 ? 1 : v.compareTo(new BigDecimal(s(a, "referMaxValue"))) > 0 ? 3 : 2;
                    // Inserting at index 0 reverses the stored order, so the last stored reading
                    // comes first.
                    rows.add(0, obj("measureStatus", status, "createdTime", s(d, "createdTime"), "healthTypeName", s(a, "healthTypeName"),
                            "unitDescr", s(a, "unitDescr"), "referUnit", s(a, "referUnit"), "measureValue", s(d, "measureValue"),
                            "referMinValue", s(a, "referMinValue"), "referMaxValue", s(a, "referMaxValue"), "healthTypeValue", s(a, "healthTypeValue")));
                }
                return array(rows);
            }
            // ---- consultations
            case "/servicer/consultation/page/list": {
                List<JsonObject> rows = new ArrayList<>();
                // An appointmentType or inquiryType of 0 in the request matches every
                // consultation.
                for (JsonObject c : srv.where("consultations", c -> s(c, "doctorUserId").equals(s(b, "doctorUserId"))
                        && (i(b, "appointmentType") == 0 || i(c, "appointmentType") == i(b, "appointmentType"))
                        && (i(b, "inquiryType") == 0 || i(c, "inquiryType") == i(b, "inquiryType")))) {
                    JsonObject p = patient(srv, s(c, "patientId"));
                    rows.add(obj("consultationId", s(c, "consultationId"), "doctorId", s(c, "doctorId"), "customerId", s(p, "customerId"),
                            "patientName", s(p, "realName"), "patientSex", s(p, "sexName"), "avatarUrl", s(p, "avatarUrl"),
                            "conditionDescription", s(c, "conditionDescription"), "createdTime", s(c, "createdTime"),
                            "patientAge", i(p, "age"), "receptionStatus", i(c, "receptionStatus")));
                }
                rows.sort(Comparator.comparing((JsonObject c) -> s(c, "createdTime")).reversed());
                return page(rows, b);
            }
            // Start checks doctorUserId, needs receptionStatus 2, and sets it to 3.
            case "/servicer/consultation/reception/start": {
                JsonObject c = srv.need("consultations", "consultationId", s(b, "consultationId"), "问诊不存在");
                if (!s(c, "doctorUserId").equals(s(b, "doctorUserId"))) throw new Fail("您不是该问诊的接诊医生");
                if (i(c, "receptionStatus") != 2) throw new Fail("该问诊已接诊");
                c.addProperty("receptionStatus", 3);
                return obj("consultationId", s(c, "consultationId"), "receptionStatus", 3);
            }
            case "/servicer/consultation/reception/end": {
                JsonObject c = srv.need("consultations", "consultationId", s(b, "consultationId"), "问诊不存在");
                // End checks doctorId, not the doctorUserId used by start, so each request must
                // carry the field its own case reads. It moves status 3 to 4.
                if (!s(c, "doctorId").equals(s(b, "doctorId"))) throw new Fail("您不是该问诊的接诊医生");
                if (i(c, "receptionStatus") != 3) throw new Fail("该问诊不在接诊中");
                c.addProperty("receptionStatus", 4);
                return obj("consultationId", s(c, "consultationId"), "receptionStatus", 4);
            }
            case "/servicer/consultation/info": {
                JsonObject c = srv.need("consultations", "consultationId", s(b, "consultationId"), "问诊不存在");
                JsonObject p = patient(srv, s(c, "patientId"));
                return obj("avatarUrl", s(p, "avatarUrl"), "patientName", s(p, "realName"), "patientSex", s(p, "sexName"),
                        "patientAge", i(p, "age"), "allergies", b(c, "allergies"), "allergiesDescription", s(c, "allergiesDescription"),
                        "conditionDescription", s(c, "conditionDescription"), "medicalHistory", b(c, "medicalHistory"),
                        "medicalHistoryDescription", s(c, "medicalHistoryDescription"), "attachmentList", c.get("attachmentList"));
            }
            // ---- messages
            case "/servicer/message/sendIMChatMessage": {
                // Checks run in order: target, then message, then from against the logged-in
                // caller. Only then is the message stored and pushed.
                if (s(b, "target").isEmpty()) throw new Fail("接收人不能为空");
                if (s(b, "message").isEmpty()) throw new Fail("消息内容不能为空");
                if (!s(b, "from").equals(caller)) throw new Fail("发送人与登录账号不符");
                JsonObject m = obj("from", caller, "to", s(b, "target"), "data", s(b, "message"), "custom", s(b, "custom"), "createdTime", now());
                srv.db().getAsJsonArray("chats").add(m);
                // the chat server's push: reaches the receiver when logged in to the chat on this device
                EMClient.getInstance().chatManager().deliver(caller, s(b, "target"), s(b, "message"));
                return m;
            }
            case "/servicer/message/getIMUserChatRecordDetails/page": {
                String me = s(b, "userId");
                String friend = s(b, "friendId");
                // Keeps the messages between the two users in both directions.
                List<JsonObject> rows = srv.where("chats", m -> (s(m, "from").equals(me) && s(m, "to").equals(friend))
                        || (s(m, "from").equals(friend) && s(m, "to").equals(me)));
                // Sorted oldest first, the reverse of the other message lists.
                rows.sort(Comparator.comparing(m -> s(m, "createdTime")));
                return page(rows, b);
            }
            // Builds one row per conversation partner of userId, showing the newest message
            // exchanged with them.
            case "/servicer/message/page/consult": {
                String me = s(b, "userId");
                Map<String, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject m : srv.list("chats")) {
                    // other is whoever is not userId; a message userId neither sent nor received
                    // gives null and is skipped.
                    String other = s(m, "from").equals(me) ? s(m, "to") : s(m, "to").equals(me) ? s(m, "from") : null;
                    JsonObject known = other == null ? null : last.get(other);
                    // With <=, a message that has the same createdTime as the kept one replaces
                    // it, so the later one in stored order wins the tie.
                    if (other != null && (known == null || s(known, "createdTime").compareTo(s(m, "createdTime")) <= 0)) last.put(other, m);
                }
                List<JsonObject> rows = new ArrayList<>();
                last.forEach((other, m) -> {
                    JsonObject who = person(srv, other);
                    rows.add(obj("to", other, "nickName", s(who, "realName"), "avatarUrl", s(who, "avatarUrl"),
                            "data", s(m, "data"), "createdTime", s(m, "createdTime")));
                });
                // person() resolves the partner as staff or client; an id it cannot find gives an
                // empty object.
                rows.sort(Comparator.comparing((JsonObject m) -> s(m, "createdTime")).reversed());
                return page(rows, b);
            }
            case "/servicer/message/page/other":
                // newest sorts by lastMessageDate here and by messageTime for work messages.
                return page(newest(srv.where("otherMessages", m -> s(m, "userId").equals(s(b, "userId"))), "lastMessageDate"), b);
            case "/servicer/message/page/work":
                return page(newest(srv.where("workMessages", m -> s(m, "userId").equals(s(b, "userId"))), "messageTime"), b);
            default:
                return null;
        }
    }

    /** POST /servicer/dataItem/createHealthDataItem: a JSON array of measured values, stored for the patient. */
    static JsonElement createHealthData(BackendServer srv, JsonArray items) {
        // An empty array is refused.
        if (items.size() == 0) throw new Fail("请填写测量数据");
        List<JsonObject> rows = new ArrayList<>();
        // Every item is checked before any is stored, so one bad item stores nothing. The pattern
        // accepts "12" and "12.5" but refuses "-1", ".5" and "12.".
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            srv.need("healthAcquisitions", "healthAcquisitionId", s(it, "healthAcquisitionId"), "测量项目不存在");
            patient(srv, s(it, "patientId"));
            if (!s(it, "measureValue").matches("\\d+(\\.\\d+)?")) throw new Fail("请输入正确的测量值");
            rows.add(obj("patientId", s(it, "patientId"), "workId", s(it, "workId"), "healthAcquisitionId", s(it, "healthAcquisitionId"),
                    "measureValue", s(it, "measureValue"), "createdTime", now()));
        }
        // All rows are added at once, only after the loop above has passed for every item.
        rows.forEach(srv.db().getAsJsonArray("healthData")::add);
        return obj("count", rows.size());
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject userInfo(BackendServer srv, String userId, String caller) {
        // An id with no staff row is tried as a client's customerId, which gives only name, avatar
        // and sex. An empty id is refused even when some client matches it.
        JsonObject u = srv.find("users", "userId", userId);
        if (u == null) {
            JsonObject p = srv.find("patients", "customerId", userId);
            if (p == null || userId.isEmpty()) throw new Fail("用户不存在");
            return obj("userId", userId, "realName", s(p, "realName"), "nickName", s(p, "realName"), "avatarUrl", s(p, "avatarUrl"),
                    "sexName", s(p, "sexName"));
        }
        // servicePeopleNum counts distinct patients over every order the user is in.
        // servicePeopleTime counts only those orders in status 8.
        Set<String> patients = new LinkedHashSet<>();
        int done = 0;
        for (JsonObject w : srv.where("works", w -> onWork(w, userId))) {
            patients.add(s(w, "patientId"));
            if (i(w, "status") == 8) done++;
        }
        // dictionaryChild gives null when the stored idCardType is not a child of the id_card_type
        // dictionary.
        JsonObject card = dictionaryChild(srv, "id_card_type", s(u, "idCardType"));
        return obj("userId", userId, "realName", s(u, "realName"), "nickName", s(u, "nickName"), "avatarUrl", s(u, "avatarUrl"),
                "imPassword", userId.equals(caller) ? s(u, "imPassword") : "", "sexName", s(u, "sexName"),
                "idCardNumber", s(u, "idCardNumber"), "idCardTypeName", s(card, "dictionaryName"),
                "addDay", BackendServer.daysSince(s(u, "registerDate")), "servicePeopleTime", done, "servicePeopleNum", patients.size(),
                "userGradeWorkResponses", u.get("userGradeWorkResponses"));
    }

    /** A staff user or a client (by IM id), as {realName, avatarUrl}. */
    static JsonObject person(BackendServer srv, String id) {
        // Returns the whole stored row, staff first and then client; callers read only realName
        // and avatarUrl.
        JsonObject u = srv.find("users", "userId", id);
        if (u != null) return u;
        JsonObject p = srv.find("patients", "customerId", id);
        return p != null ? p : new JsonObject();
    }

    /**
     * A lookup that fails with the message for a missing client.
     */
    static JsonObject patient(BackendServer srv, String patientId) {
        return srv.need("patients", "patientId", patientId, "客户不存在");
    }

    /**
     * Reads workId from the body; most order cases start here.
     */
    static JsonObject work(BackendServer srv, JsonObject b) {
        return srv.need("works", "workId", s(b, "workId"), "工单不存在");
    }

    /**
     * dictionaryChild depends on this, so an unknown dictionary key fails before any child is
     * searched.
     */
    static JsonObject dictionary(BackendServer srv, String key) {
        return srv.need("dictionaries", "dictionaryKey", key, "字典不存在");
    }

    /**
     * Gives the first child whose dictionaryId equals id, or null when none does.
     */
    static JsonObject dictionaryChild(BackendServer srv, String key, String id) {
        for (JsonElement e : dictionary(srv, key).getAsJsonArray("children")) {
            if (s(e.getAsJsonObject(), "dictionaryId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * roles is an array of objects, and each object's role field is compared as text.
     */
    static boolean hasRole(JsonObject user, String role) {
        for (JsonElement e : user.getAsJsonArray("roles")) if (s(e.getAsJsonObject(), "role").equals(role)) return true;
        return false;
    }

    /**
     * Maps a role tag to its role text through the roleTags rows.
     */
    static String role(BackendServer srv, String roleTagId) {
        return s(srv.find("roleTags", "roleTagId", roleTagId), "role");
    }

    /** The user's first grade id for the role of this role tag ("" when none). */
    static String grade(JsonObject user, String roleTagId, BackendServer srv) {
        // Only the first roleLists entry of the first group whose role matches the tag's role
        // counts.
        for (JsonElement e : user.getAsJsonArray("userGradeWorkResponses")) {
            JsonObject g = e.getAsJsonObject();
            if (s(g, "role").equals(role(srv, roleTagId)) && g.getAsJsonArray("roleLists").size() > 0) {
                return s(g.getAsJsonArray("roleLists").get(0).getAsJsonObject(), "gradeId");
            }
        }
        return "";
    }

    /**
     * True when any grade of any of the user's roles is in levels; it does not check which role
     * the grade belongs to.
     */
    static boolean anyGrade(JsonObject user, Set<String> levels) {
        for (JsonElement e : user.getAsJsonArray("userGradeWorkResponses")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("roleLists")) {
                if (levels.contains(s(r.getAsJsonObject(), "gradeId"))) return true;
            }
        }
        return false;
    }

    /**
     * Gives the order's slots in stored order. Every cursor over slots here follows that order, so
     * "first" means first stored.
     */
    static List<JsonObject> slots(JsonObject w) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("slots")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The slot of this role tag and/or user (a null argument matches any). */
    static JsonObject slot(JsonObject w, String roleTagId, String userId) {
        // slot(w, null, null) gives the first slot, and null is returned when nothing matches.
        for (JsonObject slot : slots(w)) {
            if ((roleTagId == null || s(slot, "roleTagId").equals(roleTagId)) && (userId == null || s(slot, "userId").equals(userId))) return slot;
        }
        return null;
    }

    /** An empty slot of this role tag that a servicer of this grade may take (a slot without levels takes any). */
    static JsonObject freeSlot(JsonObject w, String roleTagId, String level) {
        // For example, a slot with levels A and B refuses level C. An empty level fits only slots
        // without levels, unless "" is itself listed.
        for (JsonObject slot : slots(w)) {
            List<String> levels = strings(slot, "servicerLevelIds");
            if (s(slot, "roleTagId").equals(roleTagId) && s(slot, "userId").isEmpty() && (levels.isEmpty() || levels.contains(level))) return slot;
        }
        return null;
    }

    /**
     * The isEmpty test matters because slot(w, null, "") would match any slot not yet filled.
     */
    static boolean onWork(JsonObject w, String userId) {
        return !userId.isEmpty() && slot(w, null, userId) != null;
    }

    /** Orders a caller sees: all of them for the duty steward (role 5), otherwise the ones they serve on. */
    static boolean visible(BackendServer srv, JsonObject w, JsonObject b) {
        // The role comes from the roleTagId sent in the body, not from the roles stored on the
        // user.
        return "5".equals(role(srv, s(b, "roleTagId"))) || onWork(w, s(b, "userId"));
    }

    /** The list row of an order (the fields of OrderPoolBean and WorkOrderRegulateBean records). */
    static JsonObject row(BackendServer srv, JsonObject w) {
        // patient() throws for an unknown patientId, so such an order fails the whole list it
        // belongs to.
        JsonObject p = patient(srv, s(w, "patientId"));
        return obj("workId", s(w, "workId"), "patientId", s(p, "patientId"), "avatarUrl", s(p, "avatarUrl"),
                "patientName", s(p, "realName"), "sex", s(p, "sexName"), "age", i(p, "age"), "workName", s(w, "workName"),
                "workType", i(w, "workType"), "workTypeName", s(w, "workTypeName"), "workAddress", s(p, "address"),
                "expectedTime", s(w, "expectedTime"), "workPrice", s(w, "workPrice"), "status", i(w, "status"),
                "statusName", statusName(i(w, "status")), "startTime", s(w, "startTime"), "planId", s(w, "planId"));
    }

    /**
     * Keeps the order of works, so any sort done before this call holds.
     */
    static List<JsonObject> rows(BackendServer srv, List<JsonObject> works) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) out.add(row(srv, w));
        return out;
    }

    /**
     * Status is checked before membership, and the error names the current status. startVisit,
     * startService and finishWork use this for steps 5 to 6, 6 to 7 and 7 to 8.
     */
    static JsonObject move(BackendServer srv, JsonObject b, int from, int to) {
        JsonObject w = work(srv, b);
        if (i(w, "status") != from) throw new Fail("工单当前状态为" + statusName(i(w, "status")) + "，不能执行此操作");
        if (!onWork(w, s(b, "userId"))) throw new Fail("您不是该工单的服务人员");
        return setStatus(srv, w, to);
    }

    /**
     * Every change goes through here, so the servicers in the slots at this moment are told.
     * scrambleWork fills the slot first, so the grabber is told. rejectWork clears it first, so
     * the rejecting servicer is not.
     */
    static JsonObject setStatus(BackendServer srv, JsonObject w, int status) {
        w.addProperty("status", status);
        message(srv, w, "状态变为" + statusName(status));
        return obj("workId", s(w, "workId"), "status", status);
    }

    /** Tells every servicer of the order about a change (their work-order messages). */
    static void message(BackendServer srv, JsonObject w, String text) {
        // The patient lookup runs even when no slot is filled, so an order with an unknown patient
        // fails here.
        String name = s(patient(srv, s(w, "patientId")), "realName");
        for (JsonObject slot : slots(w)) {
            // A slot with an empty userId is skipped, so only the people currently on the order
            // get a message.
            if (s(slot, "userId").isEmpty()) continue;
            srv.db().getAsJsonArray("workMessages").add(obj("userId", s(slot, "userId"), "realName", name,
                    "messageContent", "工单【" + s(w, "workName") + "】" + text, "messageTime", now()));
        }
    }

    /** Refund when an order is ended early: the full price before service starts, half once it runs. */
    static String refund(JsonObject w) {
        // Statuses 8 to 11 are refused. Only status 7 halves the price; every other status, 6
        // included, refunds in full. A price of 99.99 gives "49.995" at 7, rounded HALF_UP to
        // "50.00", and "99.99" otherwise. Dividing by 2 always ends, so divide needs no
        // MathContext.
        int status = i(w, "status");
        if (status == 8 || status == 9 || status == 10 || status == 11) throw new Fail("该工单已结束，不能终止");
        BigDecimal price = new BigDecimal(s(w, "workPrice"));
        return (status == 7 ? price.divide(new BigDecimal(2)) : price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Any status other than 2, 3 or 4 gives "".
     */
    static String receptionName(int status) {
        return status == 2 ? "待接诊" : status == 3 ? "接诊中" : status == 4 ? "已结束" : "";
    }

    /**
     * Works in place on the given list. Reversing before the stable descending sort puts the
     * later-stored message first among those with equal times.
     */
    static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject m) -> s(m, timeKey)).reversed());
        return rows;
    }

    /**
     * Fails when the mobile is empty, when no code is stored for it, or when the code differs.
     * Only a match removes the stored code; a wrong try leaves it there.
     */
    static void useSms(BackendServer srv, String mobile, String code) {
        JsonObject codes = srv.db().getAsJsonObject("smsCodes");
        if (mobile.isEmpty() || s(codes, mobile).isEmpty() || !s(codes, mobile).equals(code)) throw new Fail("验证码错误");
        codes.remove(mobile);
    }
}
