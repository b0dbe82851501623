#!/usr/bin/env python3
"""Stand-in for the app's booking server (unnamed/Constants.URL_MAIN), which can't be had.

Python 3.11 standard library only. Every API call is `POST <base>/<name>` with a JSON object body;
answers are JSON in the shapes the app's code reads. Data comes from data.json beside this file,
state (users, one-time codes, tokens, bookings, tickets, purchases, feedback, transactions) lives
in memory. The server also serves what it names: images (<base>img/<name>.png), payment pages
(<base>pay/<tran_id>), ticket PDFs (<base>tickets/<ticket_id>.pdf), booker_home/<id> and privacy.
Test-only calls: POST <base>_test/pay, _test/app_version, _test/fail.

    python3 stubs/server/server.py [--port N]      (port 0 or absent = a free port)
"""
import argparse
import hashlib
import html
import itertools
import json
import os
import random
import re
import signal
import struct
import sys
import threading
import traceback
import zlib
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as fh:
    D = json.load(fh)

_print_lock = threading.Lock()


def out(line):
    with _print_lock:
        try:
            sys.stdout.write(line + "\n")
            sys.stdout.flush()
        except (OSError, ValueError):  # nobody reads the log any more: keep serving
            pass


class Fail(Exception):
    """An answer with success "false"; extra keys (erro_code, exit, ...) go into the reply."""

    def __init__(self, message, **extra):
        super().__init__(message)
        self.reply = dict({"success": "false", "message": message}, **extra)


def expired():
    return Fail("Session expired, please log in again", erro_code="399")


# ----------------------------------------------------------------------------------------------
# data lookups
SET = D["settings"]
CUR = SET.get("currency", "$")
COUNTRIES = D["countries"]
CITIES = D["cities"]
CITY = {c["code"].upper(): c for c in CITIES}
COMPANIES = D["companies"]
COMP = {c["_id"]: c for c in COMPANIES}
COMP_BY_CODE = {c["code"]: c for c in COMPANIES}
SCHED = {s["schedule_id"]: s for s in D["schedules"]}
OFFER = {o["offer_id"]: o for o in D["offers"]}
METHOD = {m["id"]: m for m in D["payment_methods"]}
CATEGORY = {c["category_id"]: c for c in D["data_categories"]}
GROUP = {g["unique_id"]: g for g in D["data_groups"]}
BUNDLE = {b["bundle_id"]: b for b in D["data_bundles"]}


def low(v):
    return str(v if v is not None else "").strip().lower()


def digits(v):
    return re.sub(r"\D", "", str(v or ""))


def to_int(v, default=0):
    try:
        return int(float(str(v).strip()))
    except (TypeError, ValueError):
        return default


def country_find(v):
    """A country by name, dialling code ("+252"/"252") or letter code ("SO")."""
    v = low(v)
    if not v:
        return None
    for c in COUNTRIES:
        if v in (low(c["name"]), low(c["code"])) or (digits(v) and digits(v) == digits(c["country_code"])):
            return c
    return None


def resolve_city(code=None, name=None):
    """A city by code, else by city/airport name (exact, then substring)."""
    for v in (code, name):
        v = low(v)
        if not v:
            continue
        if v.upper() in CITY:
            return CITY[v.upper()]
        for c in CITIES:
            if v in (low(c["city_name"]), low(c["airport_name"])):
                return c
        for c in CITIES:
            if v in low(c["city_name"]) or v in low(c["airport_name"]):
                return c
    return None


def split_phone(s):
    """"+252 612345678" / "+252 - 612345678" / "612345678" -> ("+252", "612345678")."""
    s = str(s or "").strip()
    if " - " in s:
        cc, num = s.rsplit(" - ", 1)
    elif " " in s:
        cc, num = s.split(" ", 1)
    else:
        cc, num = "", s
    cc, num = digits(cc), digits(num).lstrip("0")
    if not cc and s.startswith("+"):
        for c in COUNTRIES:
            d = digits(c["country_code"])
            if num.startswith(d):
                cc, num = d, num[len(d):]
                break
    return ("+" + cc if cc else ""), num


# ----------------------------------------------------------------------------------------------
# dates
MONTHS = {m: i for i, m in enumerate("jan feb mar apr may jun jul aug sep oct nov dec".split(), 1)}


def parse_one(s):
    s = str(s or "").strip()
    if not s:
        return None
    m = re.search(r"(\d{4})-(\d{1,2})-(\d{1,2})", s)
    try:
        if m:
            return date(int(m[1]), int(m[2]), int(m[3]))
        if re.fullmatch(r"\d{12,13}", s):  # epoch millis
            return datetime.fromtimestamp(int(s) / 1000).date()
        toks = re.findall(r"[A-Za-z]+|\d+", s)
        nums = [t for t in toks if t.isdigit()]
        month = next((MONTHS[t[:3].lower()] for t in toks if t.isalpha() and t[:3].lower() in MONTHS), None)
        if month:  # "12 Dec 2026", "Dec 12, 2026", Date.toString() "Sat Dec 12 10:00:00 GMT+03:00 2026"
            year = next(int(t) for t in nums if len(t) == 4)
            day = next(int(t) for t in nums if len(t) <= 2)
            return date(year, month, day)
        if len(nums) >= 3:  # "2026/12/12" or "12/12/2026" (day first)
            if len(nums[0]) == 4:
                return date(int(nums[0]), int(nums[1]), int(nums[2]))
            return date(int(nums[2]), int(nums[1]), int(nums[0]))
    except (StopIteration, ValueError):
        pass
    return None


def parse_dates(s):
    """One date, or two for a round trip ("12 Dec 2026-15 Dec 2026", ISO dates in any text)."""
    s = str(s or "").strip()
    iso = re.findall(r"\d{4}-\d{1,2}-\d{1,2}", s)
    if iso:
        return [d for d in map(parse_one, iso) if d]
    if len(re.findall(r"(?<!\d)\d{4}(?!\d)", s)) <= 1:
        d = parse_one(s)
        return [d] if d else []
    return [d for d in map(parse_one, s.split("-")) if d]


def dates_or_fail(s):
    ds = parse_dates(s)
    if not ds:
        raise Fail(f"Unreadable date '{s}', expected e.g. '12 Dec 2026' or '2026-12-12'")
    for d in ds:
        if d < date.today() - timedelta(days=1):
            raise Fail(f"The date {fmt_d(d)} has already passed")
    return ds


def fmt_d(d):
    return d.strftime("%d %b %Y")


def iso(dt):
    return dt.strftime("%Y-%m-%dT%H:%M:%S.000Z")


def hm(s):
    h, m = str(s).split(":")
    return int(h), int(m)


def at(d, hhmm):
    return datetime(d.year, d.month, d.day, *hm(hhmm))


def runs_on(item, d):
    days = item.get("days", "daily")
    return days == "daily" or d.strftime("%a") in days


def dur_text(minutes):
    return f"{minutes // 60} h {minutes % 60} m"


# ----------------------------------------------------------------------------------------------
# images and PDFs (made by hand, no files)
_png_cache = {}


def png(name):
    if name not in _png_cache:
        col = D.get("images", {}).get(name) or "#" + hashlib.md5(name.encode()).hexdigest()[:6]
        rgb = bytes(int(col[i:i + 2], 16) for i in (1, 3, 5))
        size = 32
        raw = b"".join(b"\x00" + rgb * size for _ in range(size))

        def chunk(kind, data):
            return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

        _png_cache[name] = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
                            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
    return _png_cache[name]


def pdf(title, lines):
    """A one-page PDF (Helvetica) with a title and text lines; xref offsets computed."""
    def esc(t):
        t = str(t).encode("latin-1", "replace").decode("latin-1")
        return t.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")

    text = [f"BT /F1 20 Tf 50 790 Td ({esc(title)}) Tj ET", "BT /F1 12 Tf 16 TL 50 750 Td"]
    text += [f"({esc(line)}) Tj T*" for line in lines] + ["ET"]
    stream = "\n".join(text).encode("latin-1")
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>",
            b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
            b"/Resources << /Font << /F1 5 0 R >> >> >>",
            b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"]
    body, offsets = bytearray(b"%PDF-1.4\n%\xe2\xe3\xcf\xd3\n"), []
    for n, o in enumerate(objs, 1):
        offsets.append(len(body))
        body += b"%d 0 obj\n" % n + o + b"\nendobj\n"
    xref = len(body)
    body += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    body += b"".join(b"%010d 00000 n \n" % off for off in offsets)
    body += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
    return bytes(body)


# ----------------------------------------------------------------------------------------------
# in-memory state
class State:
    def __init__(self):
        self.lock = threading.RLock()
        self.seq = itertools.count(1001)
        self.users = {}         # user_id -> user (with a set of valid tokens)
        self.codes = {}         # phone key -> one-time code
        self.verified = set()   # phone keys that passed verify_pin (may sign up)
        self.bookings = {}      # booking_id -> booking (domestic and international); its ticket is in it
        self.purchases = {}     # order_id -> data-bundle purchase
        self.transactions = {}  # tran_id -> {kind, ref, status: unpaid|paid|reserved|expired|cancelled}
        self.feedback = []
        for u in D.get("users", []):
            c = country_find(u["country_code"]) or {}
            self.users[str(u["user_id"])] = dict(u, tokens=set(u.get("tokens", [])),
                                                 country_name=c.get("name", ""), code=c.get("code", ""))
            next(self.seq)

    def new_id(self, prefix):
        return f"{prefix}{next(self.seq)}"


S = State()


def phone_key(cc, num):
    return digits(cc) + num


def user_by_phone(phone):
    cc, num = split_phone(phone)
    if not num:
        return None
    for u in S.users.values():
        if u["phone"] == num and (not cc or u["country_code"] == cc):
            return u
    return None


def user_out(u, token=None):
    return {"user_id": u["user_id"], "first_name": u["first_name"], "last_name": u["last_name"],
            "name": f'{u["first_name"]} {u["last_name"]}', "email": u.get("email", ""),
            "phone": u["phone"], "passport": u.get("passport", ""),
            "token": token or next(iter(sorted(u["tokens"])), ""),
            "country_name": u.get("country_name", ""), "country": u.get("country_name", ""),
            "country_code": u["country_code"], "code": u.get("code", "")}


def new_token(u):
    t = "tk-" + "".join(random.choice("abcdefghijklmnopqrstuvwxyz0123456789") for _ in range(24))
    u["tokens"].add(t)
    return t


def check_auth(b):
    """The user of a call's user_id/token pair; None without user_id; erro_code 399 on a mismatch."""
    uid = b.get("user_id")
    if uid in (None, "", "null"):
        return None
    u = S.users.get(str(uid))
    if not u or str(b.get("token")) not in u["tokens"]:
        raise expired()
    return u


# ----------------------------------------------------------------------------------------------
# domestic flights, computed from the schedules for a day
def layout_of(s):
    return D["aircraft"][s["aircraft"]]


def per_row(s):
    return sum(int(x) for x in layout_of(s)["seat_style"].split("-"))


def seat_classes(s):
    """Seat label -> class type of every seat in an available class (rows in class order)."""
    lay, seats, row = layout_of(s), {}, 1
    n = per_row(s)
    avail = [c for c in lay["classes"] if c.get("available", 1)]
    for c in avail:
        for r in range(row, row + c["rows"]):
            for col in range(n):
                seats[f'{lay["chars"][col]}{r}'] = c["classtype"]
        row += c["rows"]
    return seats


def flight_id(s, d):
    return f'{s["schedule_id"]}-{d:%Y%m%d}'


def parse_flight_id(fid):
    sid, _, ds = str(fid or "").rpartition("-")
    if sid not in SCHED or not re.fullmatch(r"\d{8}", ds):
        return None, None
    d = datetime.strptime(ds, "%Y%m%d").date()
    return (SCHED[sid], d) if runs_on(SCHED[sid], d) else (None, None)


def reserved_seats(fid):
    return sorted(p["seat"] for bk in S.bookings.values()
                  if bk.get("flight_id") == fid and bk["status"] in ("pending", "confirmed")
                  for p in bk["passengers"])


def fares_of(s, classtype):
    return [int(x) for x in s["fares"].get(classtype, [0, 0, 0])]


def flight_out(s, d, v_class=None):
    comp, fc, tc = COMP[s["comp_id"]], CITY[s["from"]], CITY[s["to"]]
    dep, arr = at(d, s["departure_time"]), at(d, s["arrival_time"])
    if arr <= dep:
        arr += timedelta(days=1)
    mins = int((arr - dep).total_seconds() // 60)
    avail = [c["classtype"] for c in layout_of(s)["classes"] if c.get("available", 1) and c["classtype"] in s["fares"]]
    cls = v_class if v_class in avail else min(avail, key=lambda c: fares_of(s, c)[0])
    fid = flight_id(s, d)
    return {"_id": fid, "schedule_id": s["schedule_id"], "comp_id": comp["_id"], "comp_name": comp["name"],
            "comp_logo": img(comp["logo"]), "flight_number": s["flight_number"], "aircraft": s["aircraft"],
            "from_city": fc["city_name"], "to_city": tc["city_name"], "from_code": fc["code"], "to_code": tc["code"],
            "from_airport": fc["airport_name"], "to_airport": tc["airport_name"],
            "from_country": fc["country"], "to_country": tc["country"],
            "departure_time": s["departure_time"], "arrival_time": s["arrival_time"],
            "departure_date": iso(dep), "arrival_date": iso(arr), "date": fmt_d(d),
            "duration": dur_text(mins), "duration_minutes": mins, "currency": CUR,
            "fare": fares_of(s, cls)[0], "class": cls,
            "seats_left": len(seat_classes(s)) - len(reserved_seats(fid))}


def flights_on(d, frm=None, to=None, v_class=None, comp_id=None):
    res = []
    for s in D["schedules"]:
        if runs_on(s, d) and (frm is None or s["from"] == frm) and (to is None or s["to"] == to) \
                and (not comp_id or s["comp_id"] == comp_id):
            res.append(flight_out(s, d, v_class))
    return sorted(res, key=lambda f: f["departure_date"])


# ----------------------------------------------------------------------------------------------
# international offers
def counts_of(b):
    return max(1, to_int(b.get("adult"), 1)), max(0, to_int(b.get("child"), 0)), max(0, to_int(b.get("infant"), 0))


def offer_segments(o, d):
    segs, last = [], None
    for sg in o["segments"]:
        dep = at(d, sg["dep"])
        while last and dep < last:
            dep += timedelta(days=1)
        arr = dep + timedelta(minutes=sg["duration"])
        segs.append((sg, dep, arr))
        last = arr
    return segs


def offer_seats_left(o, d):
    key = f'{o["offer_id"]}@{d:%Y%m%d}'
    used = sum(1 for bk in S.bookings.values() if bk["kind"] == "international"
               and bk["status"] in ("pending", "confirmed") and key in bk["legs_keys"]
               for p in bk["passengers"] if p["type"] != "Infant")
    return o["seats"] - used


def seg_json(o, sg, dep, arr, seats, cabin):
    oc, dc, comp = CITY[sg["from"]], CITY[sg["to"]], COMP_BY_CODE[sg["operator"]]

    def place(c, t):
        return {"CityName": c["city_name"], "AirportCode": c["code"], "AirportName": c["airport_name"],
                "CountryName": c["country"], "DateTime": t.strftime("%Y-%m-%d %H:%M:%S")}
    return {"Origin": place(oc, dep), "Destination": place(dc, arr), "OperatorCode": sg["operator"],
            "OperatorName": comp["name"], "FlightNumber": sg["flight_number"], "Duration": sg["duration"],
            "Craft": o["aircraft"], "CabinClass": cabin, "Attr": {"AvailableSeats": seats, "Baggage": o["baggage"]}}


def build_result(legs, cabin, counts):
    """legs: [(offer, date)] (one, or two for a round trip) -> one result in the adapters' shape."""
    a, c, i = counts
    factor = D["cabins"].get(cabin, 1.0)
    details, total, brk = [], 0.0, {"ADT": [a, 0], "CHD": [c, 0], "INF": [i, 0]}
    for o, d in legs:
        seats = offer_seats_left(o, d)
        details.append([seg_json(o, sg, dep, arr, seats, cabin) for sg, dep, arr in offer_segments(o, d)])
        for k, n in (("ADT", "adult"), ("CHD", "child"), ("INF", "infant")):
            brk[k][1] += o["fares"][n] * factor
    total = int(round(sum(n * f for n, f in brk.values())))
    token = ";".join(f'{o["offer_id"]}@{d:%Y%m%d}' for o, d in legs) + f";{cabin};{a};{c};{i}"
    return {"ResultToken": token, "TripType": "twoWay" if len(legs) > 1 else "oneWay",
            "Price": {"TotalDisplayFare": total, "Currency": SET.get("intern_currency", "USD"),
                      "PassengerBreakup": {k: {"PassengerCount": n, "PerPassenger": int(round(f))}
                                           for k, (n, f) in brk.items() if n}},
            "FlightDetails": {"Details": details}}


def parse_token(token, counts=None):
    parts = str(token or "").split(";")
    try:
        legs = []
        for p in parts[:-4]:
            oid, ds = p.split("@")
            d = datetime.strptime(ds, "%Y%m%d").date()
            if oid not in OFFER or not runs_on(OFFER[oid], d):
                raise ValueError
            legs.append((OFFER[oid], d))
        cabin = parts[-4]
        cnt = counts or tuple(int(x) for x in parts[-3:])
        if not legs or cabin not in D["cabins"]:
            raise ValueError
    except (ValueError, IndexError):
        raise Fail("This offer is no longer available, please search again")
    return legs, cabin, cnt


# ----------------------------------------------------------------------------------------------
# payment methods, transactions, tickets
def img(name):
    return CTX.base + "img/" + name + ".png"


class _Ctx(threading.local):
    base = "http://127.0.0.1/"


CTX = _Ctx()


def method_out(m):
    return {"id": m["id"], "name": m["name"], "description": m["description"], "icon": img(m["icon"]),
            "kind": m["kind"], "country": m["country"]}


def methods_for(country_name, use):
    c = country_find(country_name)
    if not c:
        raise Fail(f"No payment methods for '{country_name}'")
    return {"success": "true", "data": [method_out(m) for m in D["payment_methods"]
                                        if m["country"] == c["name"] and use in m["for"]]}


def decoded(v, fallback=None):
    """A field the app may send as an object or as its JSON text."""
    if isinstance(v, str):
        try:
            return json.loads(v)
        except ValueError:
            return fallback
    return v


def find_method(p, use):
    p = decoded(p, {"id": p})
    p = p if isinstance(p, dict) else {}
    m = METHOD.get(str(p.get("id", ""))) or next(
        (m for m in D["payment_methods"] if low(m["name"]) == low(p.get("name"))
         and use in m["for"] and (not p.get("country") or m["country"] == p.get("country"))), None)
    if not m or use not in m["for"]:
        raise Fail("Choose a payment method")
    return m


def new_tx(kind, ref, m, amount):
    tid = S.new_id("TRN")
    S.transactions[tid] = {"tran_id": tid, "kind": kind, "ref": ref, "method": m["id"], "method_kind": m["kind"],
                           "amount": amount, "status": "reserved" if m["kind"] == "reserve" else "unpaid",
                           "created_at": datetime.now()}
    return tid


def answer_by_kind(m, tid, ref_key, ref, ticket_fn):
    """The reply for a new booking or purchase, by the kind of its payment method."""
    timer = int(SET.get("premier_timer", 30))
    if m["kind"] == "page":
        r = {"success": "true", "payment_type": "web", "url": CTX.base + "pay/" + tid, "tran_id": tid,
             ref_key: ref, "message": f'Complete the payment on the {m["name"]} page'}
    elif m["kind"] == "premier":
        r = {"success": "true", "type": "premier", "payment": "premier", "tran_id": tid, "timer": timer,
             ref_key: ref, "message": "Approve the payment request on your phone"}
    else:
        r = dict(ticket_fn(), tran_id=tid)
    return r


def tx_or_fail(tid, kind):
    tx = S.transactions.get(str(tid or ""))
    if not tx or tx["kind"] != kind:
        raise Fail("Unknown transaction", exit=True)
    return tx


def poll_unpaid(tx, ref, b):
    """Unpaid on a poll: keep waiting, or on the last poll give up (exit) and cancel the booking."""
    timer, total = to_int(b.get("timer"), 0), to_int(b.get("total_time"), 0)
    if total and timer >= total - 1:
        tx["status"], ref["status"] = "expired", "cancelled"
        raise Fail("The payment was not approved in time", exit=True)
    raise Fail("Waiting for the payment to be approved")


def issue(bk):
    if bk["status"] != "confirmed":
        bk["status"] = "confirmed"
        bk["ticket_number"] = "ETK" + str(7000000 + next(S.seq))
        bk["pnr"] = "".join(random.choice("ABCDEFGHJKLMNPQRSTUVWXYZ23456789") for _ in range(6))
        bk["issued_at"] = datetime.now()
        out(f'ticket {bk["ticket_id"]} issued for booking {bk["booking_id"]}')
    return bk


def fullname(p):
    return f'{p.get("first_name", "")} {p.get("last_name", "")}'.strip()


def ticket_reply(bk):
    p0 = next((p for p in bk["passengers"] if p["type"].startswith("Adult")), bk["passengers"][0])  # lead passenger
    more = len(bk["passengers"]) - 1
    detail = {"fullname": p0["fullname"] + (f" (+{more})" if more else ""),
              "d_time": bk["dep"].strftime("%H:%M"), "d_date": fmt_d(bk["dep"]),
              "a_time": bk["arr"].strftime("%H:%M"), "a_date": fmt_d(bk["arr"]),
              "duration": dur_text(bk["minutes"]), "class_type": bk["class_type"],
              "flight_number": bk["flight_number"], "ticket_number": bk.get("ticket_number", ""),
              "pnr": bk.get("pnr", ""), "from_city": bk["from_city"], "to_city": bk["to_city"],
              "logo": img(bk["logo"]), "comp_name": bk["comp_name"], "status": bk["status"],
              "ticket_id": bk["ticket_id"], "booking_id": bk["booking_id"], "total": bk["total"],
              "passengers": [{"fullname": p["fullname"], "type": p["type"], "seat": p["seat"]} for p in bk["passengers"]]}
    return {"success": "true", "message": "Ticket booked successfully", "detail": detail,
            "pdflink": CTX.base + f'tickets/{bk["ticket_id"]}.pdf', "ticket_id": bk["ticket_id"],
            "booking_id": bk["booking_id"]}


def ticket_lines(bk):
    lines = [f'Ticket {bk["ticket_id"]}    Ticket number {bk.get("ticket_number", "-")}    PNR {bk.get("pnr", "-")}',
             f'Status: {bk["status"]}', "",
             f'{bk["comp_name"]} {bk["flight_number"]}   {bk["class_type"]}']
    for lg in bk["legs"]:
        lines.append(f'{lg["from"]} -> {lg["to"]}   dep {lg["dep"]:%d %b %Y %H:%M}   arr {lg["arr"]:%d %b %Y %H:%M}   {lg["flight"]}')
    lines.append("")
    for n, p in enumerate(bk["passengers"], 1):
        lines.append(f'Passenger {n}: {p["fullname"]} ({p["type"]})  seat {p["seat"]}  {p["seat_class"]}')
        if p.get("infant"):
            lines.append(f'    with infant {p["infant"]}')
    lines += ["", f'Total: {bk["currency"]} {bk["total"]}    Paid by: {METHOD[bk["method"]]["name"]}',
              f'Contact: {fullname(bk["contact"])}  {bk["payment_phone"]}']
    return lines


def booking_base(u, m, b, kind):
    num = next(S.seq)
    return {"booking_id": f"BK{num}", "ticket_id": f"TK{num}", "kind": kind, "user_id": u["user_id"],
            "status": "pending", "created_at": datetime.now(), "method": m["id"], "method_kind": m["kind"],
            "contact": {"first_name": str(b.get("first_name", "")), "last_name": str(b.get("last_name", "")),
                        "email": str(b.get("email", "")), "country_code": str(b.get("country_code", ""))},
            "payment_phone": str(b.get("payment_phone", ""))}


def pax_list(b):
    p = decoded(b.get("passenger_detail"))
    if isinstance(p, dict):
        p = [p[k] for k in sorted(p, key=lambda k: to_int(digits(k), 0))]
    if not isinstance(p, list) or not p or not all(isinstance(x, dict) for x in p):
        raise Fail("Add the passengers first")
    for x in p:
        if not fullname(x):
            raise Fail("Every passenger needs a first and last name")
    return p


def newest(items):
    """Newest first, preferring those already confirmed or paid."""
    def rank(x):
        tx = S.transactions.get(x.get("tran_id"), {})
        return (x["status"] in ("confirmed", "completed"), tx.get("status") == "paid", x["created_at"])
    return sorted(items, key=rank, reverse=True)


def settle_from_page(items, issue_fn, reply_fn, what):
    """save_*_edahab: the booking/purchase of that request, once its page says paid."""
    if not items:
        raise Fail(f"No {what} matches this payment")
    x = newest(items)[0]
    if x["status"] in ("confirmed", "completed"):
        return reply_fn(x)
    if x["status"] == "cancelled":
        raise Fail(f"This {what} was cancelled")
    if S.transactions[x["tran_id"]]["status"] != "paid":
        raise Fail("The payment has not been completed yet")
    issue_fn(x)
    return reply_fn(x)


# ----------------------------------------------------------------------------------------------
# endpoints: name -> (function(body, user), needs login, skips the token check)
API = {}


def api(name, login=False, public=False):
    def deco(f):
        API[name] = (f, login, public)
        return f
    return deco


# --- start and account ------------------------------------------------------------------------
@api("app_version", public=True)
def app_version(b, u):
    a = D["app"]
    return {"success": "true", "data": {"android_user_version": a["android_user_version"],
                                        "force_android_user_version": bool(a.get("force_android_user_version"))}}


@api("verification", public=True)
def verification(b, u):
    cc, num = split_phone(b.get("phone"))
    if len(num) < 6:
        raise Fail("Enter a valid phone number")
    n = int(SET.get("otp_length", 4))
    code = "".join(random.choice("0123456789") for _ in range(n))
    S.codes[phone_key(cc, num)] = code
    out(f'code for {b.get("phone")}: {code}')
    return {"success": "true", "message": "The code was sent by SMS", "length": n}


@api("verify_pin", public=True)
def verify_pin(b, u):
    cc, num = split_phone(b.get("phone"))
    key = phone_key(cc, num)
    code = S.codes.get(key)
    if not code or str(b.get("pincode", "")).strip() != code:
        raise Fail("Wrong OTP code please check and try again")
    del S.codes[key]
    user = user_by_phone(b.get("phone"))
    if user:
        if b.get("device_token") not in (None, "", "null"):
            user["device_token"] = b["device_token"]
        return {"success": "true", "type": "1", "message": "Logged in", "user": user_out(user, new_token(user))}
    S.verified.add(key)
    return {"success": "true", "type": "2", "message": "New phone, please sign up"}


@api("save_user", public=True)
def save_user(b, u):
    cc, num = split_phone(b.get("phone"))
    fn, ln = str(b.get("first_name", "")).strip(), str(b.get("last_name", "")).strip()
    if not fn or not ln:
        raise Fail("First and last name are required")
    if phone_key(cc, num) not in S.verified:
        raise Fail("Verify the phone number first")
    user = user_by_phone(b.get("phone"))
    c = country_find(cc) or country_find(b.get("country_code")) or country_find(b.get("country_name")) or {}
    if not user:
        uid = str(next(S.seq))
        user = S.users[uid] = {"user_id": uid, "email": "", "phone": num, "tokens": set(),
                               "country_code": cc or c.get("country_code", ""),
                               "country_name": c.get("name", str(b.get("country_name", ""))), "code": c.get("code", "")}
    S.verified.discard(phone_key(cc, num))
    passport = str(b.get("passport", "")).strip()
    user.update(first_name=fn, last_name=ln, passport="" if passport.lower() == "none" else passport,
                device_token=str(b.get("device_token", "")))
    return {"success": "true", "message": "Account created", "user": user_out(user, new_token(user))}


def country_out(c):
    return {"name": c["name"], "country_name": c["name"], "country_code": c["country_code"], "code": c["code"],
            "flag": img(c["flag"])}


@api("get_countires")
def get_countires(b, u):
    q = low(b.get("search"))
    data = [country_out(c) for c in COUNTRIES
            if not q or q in low(c["name"]) or q in low(c["code"]) or q in low(c["country_code"])
            or (digits(q) and digits(q) in digits(c["country_code"]))]
    return {"success": "true", "data": data}


@api("get_countires_country")
def get_countires_country(b, u):
    c = country_find(b.get("country_code")) or country_find(split_phone(b.get("phone"))[0])
    if not c:
        raise Fail(f'Unknown country code {b.get("country_code")}')
    return {"success": "true", "data": country_out(c)}


def city_out(c):
    return {k: c[k] for k in ("city_name", "airport_name", "country", "code", "is_local", "is_iata")}


@api("get_city")
def get_city(b, u):
    name = low(b.get("city"))
    city = next((c for c in CITIES if name and name in (low(c["city_name"]), low(c["code"]))), None) \
        or next((c for c in CITIES if name and (name in low(c["city_name"]) or low(c["city_name"]) in name)), None)
    if not city:
        raise Fail(f'No airport for {b.get("city")}')
    c = country_find(city["country"])
    # "code" is the city's airport code (the departure the app may store); the country's letter
    # code is in "country_letter_code".
    return {"success": "true", "data": dict(city_out(city), country_name=c["name"], country_code=c["country_code"],
                                            country_letter_code=c["code"], flag=img(c["flag"]))}


# --- home, search, today ---------------------------------------------------------------------
@api("cities")
def cities(b, u):
    q = low(b.get("search"))
    return {"success": "true", "data": [city_out(c) for c in CITIES if not q or any(
        q in low(c[k]) for k in ("city_name", "airport_name", "code", "country"))]}


@api("companies")
def companies(b, u):
    return {"success": "true", "data": [{"_id": c["_id"], "name": c["name"], "code": c["code"], "logo": img(c["logo"])}
                                        for c in COMPANIES]}


@api("only_today")
def only_today(b, u):
    city = resolve_city(None, b.get("city")) if low(b.get("city")) else None
    flights = [] if low(b.get("city")) and not city else flights_on(date.today(), frm=city["code"] if city else None)
    return {"success": "true", "flights": flights, "date": fmt_d(date.today()),
            "message": f"{len(flights)} flights today"}


@api("today_flights")
def today_flights(b, u):
    d = dates_or_fail(b.get("date"))[0] if low(b.get("date")) else date.today()
    city = None
    if low(b.get("city")):
        city = resolve_city(None, b.get("city"))
        if not city:
            raise Fail(f'Unknown city {b.get("city")}')
    comp = str(b.get("comp_id") or "")
    if comp and comp not in COMP:
        raise Fail("Unknown airline")
    flights = flights_on(d, frm=city["code"] if city else None, comp_id=comp or None)
    order = low(b.get("price"))
    if order == "cheapest":
        flights.sort(key=lambda f: (f["fare"], f["departure_date"]))
    elif order == "quickest":
        flights.sort(key=lambda f: (f["duration_minutes"], f["departure_date"]))
    if not flights:
        raise Fail(f"No flights found on {fmt_d(d)}")
    return {"success": "true", "flights": flights, "date": fmt_d(d)}


@api("services")
def services(b, u):
    c = country_find(b.get("country"))
    if not c:
        raise Fail(f'No services for {b.get("country")}')
    return {"success": "true", "data": [{"unique_id": s["unique_id"], "name": s["name"], "icon": img(s["icon"])}
                                        for s in D["services"] if c["name"] in s["countries"]]}


def route(b):
    """The two cities and the date or dates a search asks for."""
    fc = resolve_city(b.get("from_code"), b.get("from_city"))
    tc = resolve_city(b.get("to_code"), b.get("to_city"))
    if not fc or not tc:
        raise Fail("Select departure and destination first")
    if fc is tc:
        raise Fail("Departure and destination must differ")
    return fc, tc, dates_or_fail(b.get("date"))


@api("search")
def search(b, u):
    fc, tc, ds = route(b)
    legs = [(fc, tc, ds[0])]
    if low(b.get("trip_type")) == "twoway":
        if len(ds) < 2:
            raise Fail("Choose a return date")
        if ds[1] < ds[0]:
            raise Fail(f"The return date {fmt_d(ds[1])} is before the departure date {fmt_d(ds[0])}")
        legs.append((tc, fc, ds[1]))
    a, c, _ = counts_of(b)
    flights = [f for x, y, d in legs for f in flights_on(d, x["code"], y["code"], str(b.get("v_class", "")))
               if f["seats_left"] >= a + c]
    if not flights:
        raise Fail(f'No flights from {fc["city_name"]} to {tc["city_name"]} on {fmt_d(ds[0])}')
    return {"success": "true", "flights": flights, "count": len(flights)}


@api("find_class_list")
def find_class_list(b, u):
    s, d = parse_flight_id(b.get("_id"))
    if not s:
        raise Fail("Unknown flight")
    taken = set(reserved_seats(flight_id(s, d)))
    seats = seat_classes(s)
    data = []
    for c in layout_of(s)["classes"]:
        if c.get("available", 1) and c["classtype"] in s["fares"]:
            f = fares_of(s, c["classtype"])
            info = D["fare_classes"].get(c["classtype"], {})
            data.append({"name": c["classtype"], "size": info.get("size", ""),
                         "cancelation_text": info.get("cancelation_text", ""), "currency": CUR, "fare": f[0],
                         "child_fare": f[1], "infant_fare": f[2], "color": c["color"],
                         "seats_left": sum(1 for k, v in seats.items() if v == c["classtype"] and k not in taken)})
    return {"success": "true", "data": data}


# --- domestic booking --------------------------------------------------------------------------
@api("get_layout")
def get_layout(b, u):
    s, d = parse_flight_id(b.get("_id"))
    if not s or (b.get("schedule_id") not in (None, "") and str(b["schedule_id"]) != s["schedule_id"]):
        raise Fail("Unknown flight")
    lay, fc, tc = layout_of(s), CITY[s["from"]], CITY[s["to"]]
    rows = sum(c["rows"] for c in lay["classes"])
    return {"success": "true",
            "layout": {"number_indexer": rows * per_row(s), "chars": lay["chars"], "seat_style": lay["seat_style"]},
            "flights": {"_id": flight_id(s, d), "schedule_id": s["schedule_id"],
                        "reserved_seat": reserved_seats(flight_id(s, d)),
                        "schedule_seats": [{"is_available_class": int(c.get("available", 1)), "rows": c["rows"],
                                            "classtype": c["classtype"], "color": c["color"]} for c in lay["classes"]],
                        "ptdetail": [[{"fare": f} for f in fares_of(s, c["classtype"])] for c in lay["classes"]]},
            "airport": {"from_airport_code": fc["code"], "to_airport_code": tc["code"], "from_city": fc["city_name"],
                        "from_country": fc["country"], "to_city": tc["city_name"], "to_country": tc["country"],
                        "from_airport_name": fc["airport_name"], "to_airport_name": tc["airport_name"]}}


@api("get_user_by_phone")
def get_user_by_phone(b, u):
    user = user_by_phone(b.get("phone"))
    if not user:
        raise Fail("No user with this phone")
    return {"success": "true", "user": {"first_name": user["first_name"], "last_name": user["last_name"],
                                        "passport": user.get("passport", ""), "email": user.get("email", "")}}


@api("get_payment_method")
def get_payment_method(b, u):
    return methods_for(b.get("country_name"), "flight")


@api("save_booking_new", login=True)
def save_booking_new(b, u):
    fid = str(b.get("flight_id") or "")
    s, d = parse_flight_id(fid)
    if not s:
        raise Fail("Unknown flight")
    dates_or_fail(d.isoformat())
    m = find_method(b.get("payment"), "flight")
    pax, seats = pax_list(b), seat_classes(s)
    wanted = [str(p.get("seat", "")) for p in pax]
    for seat in wanted:
        if seat not in seats:
            raise Fail(f"Select a seat for every passenger ({seat or 'none'} is not a seat)")
    if len(set(wanted)) != len(wanted):
        raise Fail("Two passengers have the same seat")
    for bk in list(S.bookings.values()):
        if bk.get("flight_id") == fid and bk["status"] in ("pending", "confirmed") and \
                set(wanted) & {p["seat"] for p in bk["passengers"]}:
            if bk["status"] == "pending" and bk["user_id"] == u["user_id"]:
                bk["status"] = "cancelled"  # the same user starts this booking again
                S.transactions[bk["tran_id"]]["status"] = "cancelled"
            else:
                raise Fail(f'Seat {", ".join(sorted(set(wanted) & {p["seat"] for p in bk["passengers"]}))} is already taken')
    passengers, total = [], 0
    for p, seat in zip(pax, wanted):
        f, kind = fares_of(s, seats[seat]), str(p.get("type") or "Adult")
        fare = f[0] if kind == "Adult" else f[1] if kind == "Child" else f[0] + f[2]
        total += fare
        passengers.append({"fullname": fullname(p), "first_name": str(p.get("first_name", "")),
                           "last_name": str(p.get("last_name", "")), "phone": str(p.get("phone", "")),
                           "type": {"adultwithlap": "Adult with infant"}.get(kind, kind), "seat": seat,
                           "seat_class": seats[seat], "fare": fare,
                           "infant": f'{p.get("infant_first_name", "")} {p.get("infant_last_name", "")}'.strip()
                           if kind == "adultwithlap" else ""})
    f = flight_out(s, d)
    bk = booking_base(u, m, b, "domestic")
    bk.update(flight_id=fid, schedule_id=s["schedule_id"], passengers=passengers, total=total, currency="USD",
              from_city=f["from_city"], to_city=f["to_city"], from_code=f["from_code"], to_code=f["to_code"],
              from_airport=f["from_airport"], to_airport=f["to_airport"], comp_name=f["comp_name"],
              logo=COMP[s["comp_id"]]["logo"], aircraft=s["aircraft"], flight_number=s["flight_number"],
              dep=datetime.strptime(f["departure_date"][:19], "%Y-%m-%dT%H:%M:%S"),
              arr=datetime.strptime(f["arrival_date"][:19], "%Y-%m-%dT%H:%M:%S"), minutes=f["duration_minutes"],
              class_type=", ".join(dict.fromkeys(p["seat_class"] for p in passengers)),
              match=(fid, tuple(sorted(wanted))))
    bk["legs"] = [{"from": f'{f["from_city"]} ({f["from_code"]})', "to": f'{f["to_city"]} ({f["to_code"]})',
                   "dep": bk["dep"], "arr": bk["arr"], "flight": s["flight_number"]}]
    bk["tran_id"] = new_tx("flight", bk["booking_id"], m, total)
    S.bookings[bk["booking_id"]] = bk
    return answer_by_kind(m, bk["tran_id"], "booking_id", bk["booking_id"], lambda: ticket_reply(issue(bk)))


def own_booking(tx, u):
    bk = S.bookings[tx["ref"]]
    if u and bk["user_id"] != u["user_id"]:
        raise Fail("Unknown transaction", exit=True)
    if bk["status"] == "cancelled":
        raise Fail("This booking was cancelled", exit=True)
    return bk


@api("check_premier_booking")
def check_premier_booking(b, u):
    tx = tx_or_fail(b.get("tran_id"), "flight")
    bk = own_booking(tx, u)
    if tx["status"] in ("paid", "reserved") or bk["status"] == "confirmed":
        return ticket_reply(issue(bk))
    poll_unpaid(tx, bk, b)


@api("save_booking_edahab", login=True)
def save_booking_edahab(b, u):
    key = (str(b.get("flight_id") or ""), tuple(sorted(str(p.get("seat", "")) for p in pax_list(b))))
    items = [bk for bk in S.bookings.values() if bk["kind"] == "domestic" and bk["user_id"] == u["user_id"]
             and bk["match"] == key and bk["method_kind"] == "page"]
    return settle_from_page(items, issue, ticket_reply, "booking")


def history_row(bk):
    return {"ticket_id": bk["ticket_id"], "_id": bk["booking_id"], "booking_id": bk["booking_id"],
            "from_city": bk["from_city"], "to_city": bk["to_city"], "comp_name": bk["comp_name"],
            "fare": bk["total"], "currency": bk["currency"], "status": bk["status"], "kind": bk["kind"],
            "flight_number": bk["flight_number"], "departure_date": iso(bk["dep"]),
            "passengers": len(bk["passengers"])}


STATUSES = {"confirmed": "confirmed", "confirm": "confirmed", "booked": "confirmed", "upcoming": "confirmed",
            "paid": "confirmed", "active": "confirmed", "pending": "pending", "waiting": "pending",
            "unpaid": "pending", "cancelled": "cancelled", "canceled": "cancelled", "cancel": "cancelled",
            "all": None, "": None, "null": None}


@api("ticket_history", login=True)
def ticket_history(b, u):
    st = low(b.get("status"))
    if st not in STATUSES:
        raise Fail(f'Unknown status "{b.get("status")}": use confirmed, pending or cancelled')
    st = STATUSES[st]
    rows = [history_row(bk) for bk in sorted(S.bookings.values(), key=lambda x: x["created_at"], reverse=True)
            if bk["user_id"] == u["user_id"] and (st is None or bk["status"] == st)]
    if not rows:
        return {"success": "false", "message": f"No {st or ''} tickets yet".replace("  ", " "), "data": []}
    return {"success": "true", "data": rows}


def find_booking(v):
    v = str(v or "")
    return S.bookings.get(v) or next((bk for bk in S.bookings.values() if v in (bk["ticket_id"], bk["booking_id"])), None)


@api("booking_detail", login=True)
def booking_detail(b, u):
    bk = find_booking(b.get("ticket_id") or b.get("booking_id") or b.get("_id"))
    if not bk or bk["user_id"] != u["user_id"]:
        raise Fail("Ticket not found")
    data = {"ticket_id": bk["ticket_id"], "booking_id": bk["booking_id"], "status": bk["status"],
            "from_city_name": bk["from_city"], "to_city_name": bk["to_city"],
            "from_airport_name": bk["from_airport"], "to_airport_name": bk["to_airport"],
            "comp_name": bk["comp_name"], "aircraft_name": bk["aircraft"],
            "departure_date": iso(bk["dep"]), "arrival_date": iso(bk["arr"]), "flight_number": bk["flight_number"],
            "ticket_number": bk.get("ticket_number", ""), "pnr": bk.get("pnr", ""), "total": bk["total"],
            "currency": bk["currency"],
            "ticket_detail": [{"fullname": p["fullname"], "type": p["type"], "seat": p["seat"],
                               "seat_class": p["seat_class"]} for p in bk["passengers"]]}
    if bk["status"] == "confirmed":
        data["pdflink"] = CTX.base + f'tickets/{bk["ticket_id"]}.pdf'
    return {"success": "true", "data": data}


# --- international booking ---------------------------------------------------------------------
@api("inter_search")
def inter_search(b, u):
    fc, tc, ds = route(b)
    cabin = str(b.get("v_class") or "Economy")
    cabin = cabin if cabin in D["cabins"] else "Economy"
    cnt = counts_of(b)

    def offers(x, y, d):
        return [o for o in D["offers"] if o["from"] == x["code"] and o["to"] == y["code"] and runs_on(o, d)
                and offer_seats_left(o, d) >= cnt[0] + cnt[1]]
    if low(b.get("trip_type")) == "twoway":
        if len(ds) < 2:
            raise Fail("Choose a return date")
        if ds[1] < ds[0]:
            raise Fail(f"The return date {fmt_d(ds[1])} is before the departure date {fmt_d(ds[0])}")
        res = [build_result([(o, ds[0]), (r, ds[1])], cabin, cnt)
               for o in offers(fc, tc, ds[0]) for r in offers(tc, fc, ds[1])]
    else:
        res = [build_result([(o, ds[0])], cabin, cnt) for o in offers(fc, tc, ds[0])]
    if not res:
        raise Fail(f'No flights from {fc["city_name"]} to {tc["city_name"]} on {fmt_d(ds[0])}')
    res.sort(key=lambda r: r["Price"]["TotalDisplayFare"])
    return {"success": "true", "response": res, "_adult_master": SET.get("commission", 0),
            "logo": CTX.base + "img/", "count": len(res)}


@api("verify_intern")
def verify_intern(b, u):
    legs, cabin, cnt = parse_token(b.get("ResultToken"))
    for o, d in legs:
        dates_or_fail(d.isoformat())
        if offer_seats_left(o, d) < cnt[0] + cnt[1]:
            raise Fail("Not enough seats left on this offer, please search again")
    r = build_result(legs, cabin, cnt)
    old = (b.get("Price") or {}).get("TotalDisplayFare") if isinstance(b.get("Price"), dict) else None
    r["IsPriceChanged"] = old is not None and to_int(old, -1) != r["Price"]["TotalDisplayFare"]
    return {"success": "true", "response": r, "message": "Fare confirmed"}


def intern_key(u, b, pax):
    flight = b.get("flight") if isinstance(b.get("flight"), dict) else {}
    return (u["user_id"], str(flight.get("ResultToken", "")), tuple(fullname(p).lower() for p in pax))


@api("save_booking_intern", login=True)
def save_booking_intern(b, u):
    flight = decoded(b.get("flight"))
    if not isinstance(flight, dict):
        raise Fail("Choose a flight first")
    pax = pax_list(b)
    kinds = [str(p.get("type") or "Adult") for p in pax]
    cnt = (sum(k not in ("Child", "Infant") for k in kinds), kinds.count("Child"), kinds.count("Infant"))
    legs, cabin, cnt = parse_token(flight.get("ResultToken"), cnt)
    for o, d in legs:
        dates_or_fail(d.isoformat())
        if offer_seats_left(o, d) < cnt[0] + cnt[1]:
            raise Fail("Not enough seats left on this flight")
    m = find_method(b.get("payment"), "flight")
    price = build_result(legs, cabin, cnt)["Price"]["TotalDisplayFare"] + int(SET.get("commission", 0))
    segs = [(o, offer_segments(o, d)) for o, d in legs]
    first, last = segs[0][1][0], segs[0][1][-1]
    comp = COMP_BY_CODE[first[0]["operator"]]
    bk = booking_base(u, m, b, "international")
    bk.update(result_token=flight.get("ResultToken"), legs_keys=[f'{o["offer_id"]}@{d:%Y%m%d}' for o, d in legs],
              passengers=[{"fullname": fullname(p), "first_name": str(p.get("first_name", "")),
                           "last_name": str(p.get("last_name", "")), "phone": str(p.get("phone", "")),
                           "passport": str(p.get("passport", "")), "type": k, "seat": "--", "seat_class": cabin,
                           "date_birth": str(p.get("date_birth", "")),
                           "passport_expire": str(p.get("passport_expire", ""))} for p, k in zip(pax, kinds)],
              total=price, currency=SET.get("intern_currency", "USD"),
              from_city=CITY[first[0]["from"]]["city_name"], to_city=CITY[last[0]["to"]]["city_name"],
              from_code=first[0]["from"], to_code=last[0]["to"],
              from_airport=CITY[first[0]["from"]]["airport_name"], to_airport=CITY[last[0]["to"]]["airport_name"],
              comp_name=comp["name"], logo=comp["logo"], aircraft=segs[0][0]["aircraft"],
              flight_number=first[0]["operator"] + first[0]["flight_number"], dep=first[1], arr=last[2],
              minutes=int((last[2] - first[1]).total_seconds() // 60), class_type=cabin,
              match=intern_key(u, b, pax))
    bk["legs"] = [{"from": f'{CITY[sg["from"]]["city_name"]} ({sg["from"]})', "to": f'{CITY[sg["to"]]["city_name"]} ({sg["to"]})',
                   "dep": dep, "arr": arr, "flight": sg["operator"] + sg["flight_number"]}
                  for _, ss in segs for sg, dep, arr in ss]
    bk["tran_id"] = new_tx("intern", bk["booking_id"], m, price)
    S.bookings[bk["booking_id"]] = bk
    return answer_by_kind(m, bk["tran_id"], "booking_id", bk["booking_id"], lambda: ticket_reply(issue(bk)))


@api("intern_premier_booking")
def intern_premier_booking(b, u):
    tx = tx_or_fail(b.get("tran_id"), "intern")
    bk = own_booking(tx, u)
    if tx["status"] in ("paid", "reserved") or bk["status"] == "confirmed":
        return {"success": "true", "message": "Payment approved", "tran_id": tx["tran_id"]}
    poll_unpaid(tx, bk, b)


@api("intern_premier_creating_trip")
def intern_premier_creating_trip(b, u):
    tx = tx_or_fail(b.get("tran_id"), "intern")
    bk = own_booking(tx, u)
    if tx["status"] in ("paid", "reserved") or bk["status"] == "confirmed":
        return ticket_reply(issue(bk))
    raise Fail("The payment has not been approved", exit=True)


@api("save_booking_edahab_intern", login=True)
def save_booking_edahab_intern(b, u):
    key = intern_key(u, b, pax_list(b))
    items = [bk for bk in S.bookings.values() if bk["kind"] == "international" and bk["match"] == key
             and bk["method_kind"] == "page"]
    return settle_from_page(items, issue, ticket_reply, "booking")


# --- profile -----------------------------------------------------------------------------------
@api("get_user_data", login=True)
def get_user_data(b, u):
    return {"success": "true", "user": user_out(u, str(b.get("token")))}


@api("update_user_data", login=True)
def update_user_data(b, u):
    fn, ln = str(b.get("first_name", "")).strip(), str(b.get("last_name", "")).strip()
    if not fn or not ln:
        raise Fail("First and last name are required")
    cc, num = split_phone(b.get("phone"))
    if num:
        other = next((x for x in S.users.values() if x is not u and x["phone"] == num
                      and x["country_code"] == (cc or u["country_code"])), None)
        if other:
            raise Fail("This phone number belongs to another account")
        u["phone"] = num
    c = country_find(b.get("country_name")) or country_find(b.get("country_code"))
    if c:
        u.update(country_name=c["name"], country_code=c["country_code"], code=c["code"])
    u.update(first_name=fn, last_name=ln)
    if b.get("email"):
        u["email"] = str(b["email"])
    return {"success": "true", "message": "Profile updated", "user": user_out(u, str(b.get("token")))}


@api("save_feedback")
def save_feedback(b, u):
    msg = str(b.get("message", "")).strip()
    if len(msg) < 20:
        raise Fail("Feedback must be at least 20 characters")
    fid = S.new_id("FB")
    S.feedback.append({"id": fid, "user_id": u["user_id"] if u else None, "device_id": b.get("device_id"),
                       "message": msg, "created_at": datetime.now()})
    out(f'feedback {fid} from {u["user_id"] if u else "guest"}: {msg[:60]}')
    return {"success": "true", "message": "Thank you for your feedback", "feedback_id": fid}


# --- services hub and mobile data -------------------------------------------------------------
def cat_out(c):
    return {"category_id": c["category_id"], "type": c["type"], "icon": img(c["icon"]), "country": c["country"]}


def group_out(g, c):
    return {"unique_id": g["unique_id"], "type": g["type"], "icon": img(g["icon"]), "category_id": c["category_id"]}


def bundle_out(x):
    c, g = CATEGORY[x["category_id"]], GROUP[x["group"]]
    return {"bundle_id": x["bundle_id"], "type": x["type"], "type_name": x["type_name"], "price": x["price"],
            "currency": CUR, "icon": img(c["icon"]), "group": g["unique_id"], "group_name": g["type"],
            "category": {"category_id": c["category_id"], "type": c["type"], "icon": img(c["icon"])}}


def owner_of(b, u):
    return ("user", u["user_id"]) if u else ("device", str(b.get("device_id", "")))


def purchase_row(p):
    return {"order_id": p["order_id"], "icon": img(CATEGORY[p["bundle"]["category_id"]]["icon"]),
            "name": p["bundle"]["type"], "amount": p["total"], "category": CATEGORY[p["bundle"]["category_id"]]["type"],
            "type": GROUP[p["bundle"]["group"]]["type"], "created_at": iso(p["created_at"]), "status": p["status"],
            "data_phone": p["data_phone"]}


@api("service_list")
def service_list(b, u):
    city = resolve_city(None, b.get("city")) if low(b.get("city")) else None
    country = city["country"] if city else (u or {}).get("country_name")
    cats = [c for c in D["data_categories"] if c["country"] == country] or D["data_categories"]
    own = owner_of(b, u)
    hist = [purchase_row(p) for p in sorted(S.purchases.values(), key=lambda p: p["created_at"], reverse=True)
            if p["owner"] == own]
    return {"success": "true", "data": [cat_out(c) for c in cats], "history": hist}


def category_of(b):
    c = CATEGORY.get(str(b.get("category_id", "")))
    if not c:
        names = [low(b.get("category"))] + ([low(b["category"].get("type"))] if isinstance(b.get("category"), dict) else []) + [low(b.get("type"))]
        c = next((c for c in D["data_categories"] if low(c["type"]) in names), None)
    if not c:
        raise Fail("Unknown data service")
    return c


@api("service_list_list")
def service_list_list(b, u):
    c = category_of(b)
    bundles = [x for x in D["data_bundles"] if x["category_id"] == c["category_id"]]
    groups = [group_out(g, c) for g in D["data_groups"] if any(x["group"] == g["unique_id"] for x in bundles)]
    return {"success": "true", "data": groups, "type": [bundle_out(x) for x in bundles], "category": cat_out(c)}


@api("service_type_list")
def service_type_list(b, u):
    c, g = category_of(b), GROUP.get(to_int(b.get("unique_id"), -1))
    if not g:
        raise Fail("Unknown bundle group")
    return {"success": "true", "data": group_out(g, c), "type": [bundle_out(x) for x in D["data_bundles"]
                                                                 if x["category_id"] == c["category_id"] and x["group"] == g["unique_id"]]}


@api("get_payment_method_by_data")
def get_payment_method_by_data(b, u):
    return methods_for(b.get("country_name"), "data")


def complete(p):
    if p["status"] != "completed":
        p["status"], p["completed_at"] = "completed", datetime.now()
        out(f'data bundle {p["order_id"]} ({p["bundle"]["type"]}) loaded on {p["data_phone"]}')
    return p


def data_reply(p):
    c = CATEGORY[p["bundle"]["category_id"]]
    t = p.get("completed_at", p["created_at"])
    return {"success": "true", "message": "Data paid successfully", "order_id": p["order_id"],
            "detail": {"type": f'{c["type"]} {p["bundle"]["type"]}', "d_date": fmt_d(t), "d_time": t.strftime("%H:%M"),
                       "icon": img(c["icon"]), "order_id": p["order_id"], "name": p["bundle"]["type"],
                       "type_name": p["bundle"]["type_name"], "amount": p["total"], "data_phone": p["data_phone"],
                       "payment_phone": p["payment_phone"], "status": p["status"]}}


def data_key(b, u):
    return owner_of(b, u), str(b.get("bundle_id", "")), digits(b.get("data_phone"))


@api("save_data_new")
def save_data_new(b, u):
    x = BUNDLE.get(str(b.get("bundle_id", "")))
    if not x:
        raise Fail("Choose a data bundle")
    if len(digits(b.get("data_phone"))) < 6 or len(digits(b.get("payment_phone"))) < 6:
        raise Fail("Enter the phone numbers")
    m = find_method(b.get("payment"), "data")
    oid = S.new_id("ORD")
    p = S.purchases[oid] = {"order_id": oid, "owner": owner_of(b, u), "bundle": x, "total": x["price"],
                            "data_phone": digits(b.get("data_phone")), "payment_phone": digits(b.get("payment_phone")),
                            "method": m["id"], "method_kind": m["kind"], "status": "pending",
                            "created_at": datetime.now(), "match": data_key(b, u)}
    p["tran_id"] = new_tx("data", oid, m, x["price"])
    return answer_by_kind(m, p["tran_id"], "order_id", oid, lambda: data_reply(complete(p)))


@api("check_premier_data")
def check_premier_data(b, u):
    tx = tx_or_fail(b.get("tran_id"), "data")
    p = S.purchases[tx["ref"]]
    if p["status"] == "cancelled":
        raise Fail("This purchase was cancelled", exit=True)
    if tx["status"] in ("paid", "reserved") or p["status"] == "completed":
        return data_reply(complete(p))
    poll_unpaid(tx, p, b)


@api("save_data_edahab")
def save_data_edahab(b, u):
    key = data_key(b, u)
    items = [p for p in S.purchases.values() if p["match"] == key and p["method_kind"] == "page"]
    return settle_from_page(items, complete, data_reply, "purchase")


# --- test-only ---------------------------------------------------------------------------------
def tx_of(b):
    for k in ("tran_id", "booking_id", "ticket_id", "order_id", "purchase_id", "id", "url"):
        v = str(b.get(k) or "").strip()
        if not v:
            continue
        v = v.rstrip("/").rsplit("/", 1)[-1].split("?")[0]
        if v in S.transactions:
            return S.transactions[v]
        bk = find_booking(v) or S.purchases.get(v)
        if bk:
            return S.transactions[bk["tran_id"]]
    raise Fail("Unknown transaction")


@api("_test/pay", public=True)
def test_pay(b, u):
    tx = tx_of(b)
    ref = S.bookings.get(tx["ref"]) or S.purchases.get(tx["ref"])
    if tx["status"] == "expired" and ref["status"] == "cancelled":
        ref["status"] = "pending"
    tx["status"], tx["paid_at"] = "paid", datetime.now()
    out(f'transaction {tx["tran_id"]} marked paid ({tx["kind"]} {tx["ref"]})')
    return {"success": "true", "tran_id": tx["tran_id"], "status": "paid", "kind": tx["kind"], "ref": tx["ref"]}


@api("_test/app_version", public=True)
def test_app_version(b, u):
    D["app"]["android_user_version"] = b["android_user_version"]
    return {"success": "true", "data": D["app"]}


FAIL = {}  # endpoint name -> [status, body, times]: its next calls fail so; status 0 drops the connection
# (OkHttp retries a dropped call once on a reused connection, so a test ends drops with times 0)


@api("_test/fail", public=True)
def test_fail(b, u):
    FAIL[b["name"]] = [int(b.get("status", 500)), str(b.get("body", "Server error")), int(b.get("times", 1))]
    if FAIL[b["name"]][2] <= 0:  # times 0 ends the failures
        del FAIL[b["name"]]
    return {"success": "true"}


# ----------------------------------------------------------------------------------------------
# GET pages
def page(title, body_html, refresh=None):
    meta = f'<meta http-equiv="refresh" content="{refresh}">' if refresh else ""
    return (f'<!doctype html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            f'{meta}<title>{html.escape(title)}</title></head><body style="font-family:sans-serif">'
            f'<h2>{html.escape(title)}</h2>{body_html}</body></html>').encode()


def get_page(kind, arg):
    """-> (status, content type, bytes)"""
    if kind == "img":
        return 200, "image/png", png(re.sub(r"\.png$", "", arg) or "blank")
    if kind == "tickets":
        bk = find_booking(re.sub(r"\.pdf$", "", arg))
        if not bk or bk["status"] != "confirmed":
            return 404, "application/json", json.dumps({"success": "false", "message": "No such ticket"}).encode()
        return 200, "application/pdf", pdf("Flight ticket", ticket_lines(bk))
    if kind == "pay":
        try:
            tx = tx_of({"tran_id": arg})
        except Fail:
            return 404, "text/html; charset=utf-8", page("Payment", "<p>Unknown payment.</p>")
        ref = S.bookings.get(tx["ref"]) or S.purchases.get(tx["ref"])
        if tx["status"] == "paid":
            body = {"typee": tx["kind"], "status": "paid", "tran_id": tx["tran_id"], "ref": tx["ref"],
                    "amount": tx["amount"], "message": "Payment received"}
            return 200, "application/json", json.dumps(body).encode()
        m = METHOD[tx["method"]]
        return 200, "text/html; charset=utf-8", page(f'{m["name"]} payment', (
            f'<p>Amount: <b>{tx["amount"]} USD</b> for {html.escape(tx["kind"])} {html.escape(tx["ref"])}.</p>'
            f'<p>Status: {html.escape(tx["status"])} ({html.escape(ref["status"])}). This page checks again every '
            f'3 seconds.</p><p style="color:#888">Stand-in billing: POST _test/pay {{"tran_id": "{tx["tran_id"]}"}}.</p>'),
            refresh=3)
    if kind == "booker_home":
        bk = find_booking(arg)
        if not bk:
            return 404, "text/html; charset=utf-8", page("Booking", "<p>No such booking.</p>")
        rows = "".join(f"<li>{html.escape(t)}</li>" for t in ticket_lines(bk) if t)
        return 200, "text/html; charset=utf-8", page(f'Booking {bk["booking_id"]}', f"<ul>{rows}</ul>")
    if kind == "privacy":
        return 200, "text/html; charset=utf-8", page("Privacy policy", (
            "<p>This stand-in booking service keeps your phone number, names, bookings and purchases in memory "
            "only, to run the app's flows. Nothing is shared and everything is gone when it stops.</p>"))
    names = ", ".join(sorted(API))
    return 200, "text/html; charset=utf-8", page("Booking server stand-in", f"<p>POST endpoints: {names}</p>")


# ----------------------------------------------------------------------------------------------
# HTTP
class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "BookingStandIn/1.0"
    note = ""

    def log_request(self, code="-", size="-"):
        out(f"{self.command} {self.path} {code}{self.note}")

    def log_message(self, fmt, *args):
        out("! " + (fmt % args))

    def reply(self, code, ctype, body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def base(self, prefix):
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        return f"http://{host}/" + "".join(s + "/" for s in prefix)

    def do_POST(self):
        self.note = ""
        segs = [unquote(s) for s in urlsplit(self.path).path.split("/") if s]
        n = 2 if len(segs) >= 2 and segs[-2] == "_test" else 1
        name, CTX.base = "/".join(segs[-n:]), self.base(segs[:-n])
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw.decode("utf-8") or "{}")
            if not isinstance(body, dict):
                raise ValueError
        except ValueError:
            return self.json(400, {"success": "false", "message": "The body must be a JSON object"})
        if name not in API:
            return self.json(404, {"success": "false", "message": f"Unknown endpoint '{name}'"})
        with S.lock:
            fail = FAIL.get(name)
            if fail:
                fail[2] -= 1
                if not fail[2]:
                    del FAIL[name]
        if fail and not fail[0]:
            self.note, self.close_connection = " (dropped)", True
            return out(f"POST {self.path} dropped")
        if fail:
            return self.reply(fail[0], "text/html; charset=utf-8", fail[1].encode())
        fn, login, public = API[name]
        try:
            with S.lock:
                user = None if public else check_auth(body)
                if login and not user:
                    raise expired()
                res = fn(body, user)
        except Fail as f:
            res = f.reply
        except Exception as e:  # a bug here should still give the app JSON
            traceback.print_exc()
            return self.json(500, {"success": "false", "message": f"Server error: {e}"})
        self.json(200, res)

    def json(self, code, obj):
        self.note = f' success={obj.get("success")}' + (f' erro_code={obj["erro_code"]}' if "erro_code" in obj else "") \
            + (f' message="{obj["message"]}"' if obj.get("success") != "true" and "message" in obj else "")
        self.reply(code, "application/json; charset=utf-8", json.dumps(obj).encode())

    def do_GET(self):
        self.note = ""
        segs = [unquote(s) for s in urlsplit(self.path).path.split("/") if s]
        i = next((k for k, s in enumerate(segs) if s in ("img", "pay", "tickets", "booker_home", "privacy")), None)
        if i is None:
            if segs and segs[-1] in API:
                self.note = " (API calls are POST)"
                return self.reply(405, "application/json", b'{"success": "false", "message": "Use POST"}')
            CTX.base = self.base(segs)
            return self.reply(*get_page("index", ""))
        CTX.base = self.base(segs[:i])
        try:
            with S.lock:
                code, ctype, body = get_page(segs[i], "/".join(segs[i + 1:]))
        except Exception as e:
            traceback.print_exc()
            code, ctype, body = 500, "text/plain", f"Server error: {e}".encode()
        self.reply(code, ctype, body)

    do_HEAD = do_GET


def main():
    ap = argparse.ArgumentParser(description="Stand-in booking server")
    ap.add_argument("--port", type=int, default=0, help="port on 127.0.0.1 (0 or absent: a free port)")
    port = ap.parse_args().port
    httpd = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    httpd.daemon_threads = True
    out(f"listening on http://127.0.0.1:{httpd.server_address[1]}/")

    def stop(*_):
        threading.Thread(target=httpd.shutdown, daemon=True).start()
    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    try:
        httpd.serve_forever()
    finally:
        httpd.server_close()
    out("stopped")


if __name__ == "__main__":
    main()
