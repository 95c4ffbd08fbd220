/*
 * Stand-in for the transit back-end, which can't be had here: a small HTTP server on 127.0.0.1
 * answering the paths that the app's clients call (see app.endpoints.LocalEndpoints), from a
 * data set of its own. Parking occupancy and escalator status are computed for the time asked
 * (query parameter at=HH:mm, else now). Runs point the app at it with -Drtm.backend=<url()>.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalTime

/**
 * [appUpdate]: the app version that the update file offers, if any (none newer than the app by default).
 * [databaseUpdate]: the date of the transport database that the update file offers, if any: the one that
 * make_database_rtm.py builds as newer at the stand-in's start, served at /database_rtm.db.
 * [interstitial]: whether the init offers its interstitial (none by default), from the day before the day asked to the
 * day after, its image the PNG made at the stand-in's start, served at /interstitial.png.
 */
class TransitBackend(port: Int = 0, private val appUpdate: String? = null, private val databaseUpdate: String? = null,
    private val interstitial: Boolean = false) {
    private val database = databaseUpdate?.let {
        val file = java.io.File.createTempFile("database_rtm", ".db").apply { deleteOnExit() }
        check(ProcessBuilder("python3", "stubs/backend/make_database_rtm.py", file.path).inheritIO().start().waitFor() == 0)
        file.readBytes()
    }

    private class Parking(val code: String, val name: String, val capacity: Int, val lon: Double, val lat: Double,
        val stops: String, val opens: Int, val closes: Int)

    private val parkings = listOf(
        Parking("PGC", "Gare Centrale", 400, 5.3805, 43.3035, "Gare Centrale", 0, 24),
        Parking("PPN", "Port Nord", 250, 5.3655, 43.3205, "Port Nord", 5, 23))

    /** Escalators: id, station (its short name), lines (their commercial names), and the daily maintenance hour when it stops. */
    private val escalators = listOf(Triple("E1", "Vieux Quai", "M1_M2") to 3, Triple("E2", "Gare Centrale", "M2") to 4)

    /** Bike shelters beside the stops: id, name, stop, places, latitude, longitude. */
    private class Shelter(val id: String, val name: String, val stop: String, val places: Int, val lat: Double, val lon: Double)

    private val shelters = listOf(Shelter("ABV1", "Abri velo Vieux Quai", "Vieux Quai", 20, 43.2952, 5.3703),
        Shelter("ABV2", "Abri velo Parc Sud", "Parc Sud", 12, 43.2603, 5.3897))

    /** Addresses the place search finds: label, latitude, longitude. */
    private val addresses = listOf(Triple("12 Quai du Port", 43.2960, 5.3695), Triple("2 Boulevard Baille", 43.2871, 5.3884),
        Triple("40 Rue de la Republique", 43.3005, 5.3678))

    /** The address nearest a point, as the device's reverse geocoding finds it: label, latitude, longitude. */
    fun addressNear(latitude: Double, longitude: Double) = addresses.minBy { (it.second - latitude) * (it.second - latitude) + (it.third - longitude) * (it.third - longitude) }

    /** Bike-share bikes (id, latitude, longitude); BB2 is booked. */
    private val bikes = listOf(Triple("BB1", 43.2965, 5.3698), Triple("BB2", 43.3030, 5.3810), Triple("BB3", 43.2950, 5.3750))

    /** The trip searches asked (the request's JSON), the latest last. */
    val tripsAsked = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/voi/free_bike_status.json") { answer(it, freeBikes(time(it))) }
        createContext("/api/v1/mobile/lines-compat") { answer(it, segments(it.requestHeaders.getFirst("x-api-key"))) }
        createContext("/smartdata/alertes-trafic") { answer(it, alerts(java.time.Instant.now())) }
        createContext("/smartdata/parkings") { answer(it, parkings(time(it))) }
        createContext("/smartdata/valdalix") { answer(it, valdalix(time(it))) }
        createContext("/smartdata/bikeshelters") { answer(it, bikeShelters()) }
        // What the app is told at its start: the interstitial, if offered, with dates around the day (at=yyyy-MM-dd, else today).
        createContext("/hermes/mobile/init") { answer(it, init(query(it, "at")?.let(LocalDate::parse) ?: LocalDate.now())) }
        // The interstitial's image, with its size as its ETag (what the app asks first, in a HEAD request).
        createContext("/interstitial.png") { exchange ->
            exchange.responseHeaders.add("ETag", "\"${interstitialImage.size}\"")
            val head = exchange.requestMethod == "HEAD"
            exchange.sendResponseHeaders(200, if (head) -1 else interstitialImage.size.toLong())
            exchange.responseBody.use { if (!head) it.write(interstitialImage) }
        }
        // The tips of the help pages, for the app version asked (app_version=x.y, else all of them).
        createContext("/hermes/mobile/tricks") { answer(it, tricks(query(it, "app_version"))) }
        // The trips between two points at a time (the JSON body of the request, or its query string).
        // The places whose label holds the search (search=the JSON query: search, limit), as addresses in Marseille.
        createContext("/hermes/mobile/places") { exchange ->
            val asked = kotlinx.serialization.json.Json.parseToJsonElement(query(exchange, "search")!!.let { java.net.URLDecoder.decode(it, "UTF-8") }).jsonObject
            val text = asked["search"]!!.jsonPrimitive.content
            answer(exchange, buildJsonObject { putJsonArray("places") {
                addresses.filter { it.first.contains(text, ignoreCase = true) }.take(asked["limit"]?.jsonPrimitive?.content?.toInt() ?: 5).forEach { (label, lat, lon) ->
                    add(buildJsonObject { put("id", label); put("label", label); put("type", "ADDRESS"); put("lat", lat); put("lon", lon)
                        put("address", buildJsonObject { put("city", "Marseille") }) })
                }
            } })
        }
        createContext("/hermes/mobile/trips") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString().ifBlank {
                java.net.URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty(), "UTF-8")
            }
            answer(exchange, trips(kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject.also { tripsAsked += it }))
        }
        // One alert by its id (the last part of the path), as a push names it.
        createContext("/hermes/mobile/events/") { exchange ->
            val id = exchange.requestURI.path.substringAfterLast('/')
            answer(exchange, alerts(java.time.Instant.now()).values.flatMap { it.jsonArray }.first { it.jsonObject["situationRef"]!!.jsonPrimitive.content == id })
        }
        // Car-share: a bearer token for the password sign-in, the stations within a radius of a point, and the cars
        // available at a station, which only a holder of the token gets.
        createContext("/dravetor/authentication") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            if (form["grant_type"] != "password") reject(exchange, 400)
            else answer(exchange, buildJsonObject { put("access_token", carShareToken); put("expires_in", 3600); put("token_type", "bearer") })
        }
        createContext("/dravetor/api/station/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/dravetor/api/station/")
            if (path == "bycoordinates") answer(exchange, carShareStations(query(exchange, "latitude")!!.toDouble(),
                query(exchange, "longitude")!!.toDouble(), query(exchange, "radius")!!.toDouble()))
            else if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $carShareToken") reject(exchange, 401)
            else answer(exchange, carShareVehicles(path.substringBefore('/').toInt()))
        }
        // Self-service bike stations of the contract asked (JCDecaux's stations?apiKey=...&contract=...), free bikes and
        // stands for the time asked (at=HH:mm, else now); an empty key is refused.
        createContext("/jcdecaux/stations") { exchange ->
            if (query(exchange, "apiKey").isNullOrEmpty()) reject(exchange, 403)
            else answer(exchange, bikeStations(query(exchange, "contract"), time(exchange)))
        }
        // The scooter operator's vehicles with their charge for the time asked (at=HH:mm, else now), its charging
        // stations and its zones.
        createContext("/totem/vehicles") { answer(it, totem(time(it))) }
        // The vehicles on the lines asked (lignes=ref,ref) now, where the timetable of the rides puts them.
        createContext("/smartdata/getVehiculesByLignes") { answer(it, vehicles(refs(it, "lignes"), java.time.Instant.now().epochSecond)) }
        // The next two passages of each line at the stops asked (pointRefs=code,code), from the same timetable.
        createContext("/smartdata/getStationDetailsMultiByPointRef") {
            answer(it, passages(refs(it, "pointRefs"), java.time.Instant.now().epochSecond))
        }
        // Theoretical timetables of a stop (stop=code): today's of one line and direction (line, direction), or the
        // whole day's of every line (date=ddMMyyyy); the stand-in holds no timetable of other operators' lines (subsidiary=true).
        createContext("/api/v1/schedules/theoretical") { exchange ->
            val stop = stop(refs(exchange, "stop").joinToString(","))
            val day = query(exchange, "date")?.let { LocalDate.parse(it, java.time.format.DateTimeFormatter.ofPattern("ddMMyyyy")) }
                ?: LocalDate.now(paris)
            val line = refs(exchange, "line").firstOrNull()
            val direction = query(exchange, "direction")?.toInt()
            answer(exchange, JsonArray(listOf(theoretical(stop, day, line, direction, query(exchange, "subsidiary") == "true"))))
        }
        // The relays of a line at a stop (stationId=stop code, lineId=line ref): the other lines leaving from that stop.
        createContext("/hermes/mobile/relays") { exchange ->
            val code = refs(exchange, "stationId").joinToString(",")
            val line = refs(exchange, "lineId").joinToString(",")
            answer(exchange, JsonArray(rides.withIndex().filter { (_, r) -> r.ref != line && stop(code) in r.stops.dropLast(1) }.map { (index, r) ->
                buildJsonObject { put("RelaisLineId", r.ref); put("RelaisDirection", index % 2 + 1); put("RelaisStopId", code); put("Hidden", 0) }
            }))
        }
        // The update file: the transport database and the app version offered, if any.
        createContext("/hermes/mobile/update-file") {
            answer(it, buildJsonObject {
                put("disable_lepilote_schedules", false); putJsonArray("no_real_time_id") {}
                if (databaseUpdate != null) put("kotlinBdd", buildJsonObject {
                    put("update_date", databaseUpdate); put("url", "${url()}database_rtm.db"); put("url2", "${url()}database_rtm.db")
                })
                // the network's plans (whole network, centre, night, school), served by /api/fiche-horaires/ below
                put("global_rtm_map", buildJsonObject { put("update_date", "2026-01-01")
                    globalPlans.forEachIndexed { i, name -> put("url${i + 1}", "${url()}api/fiche-horaires/plan_${name}_annee.pdf") } })
                if (appUpdate != null) put("android_app_available_update", buildJsonObject {
                    put("build", appUpdate.filter(Char::isDigit).toInt()); put("build_name", appUpdate); put("show_popup", 1)
                    put("description", "Version $appUpdate"); put("url", "market://details?id=com.dalsanex.rtm")
                })
            })
        }
        // The database itself, its date as its ETag (what the app asks first, in a HEAD request).
        if (database != null) createContext("/database_rtm.db") { exchange ->
            exchange.responseHeaders.add("ETag", "\"$databaseUpdate\"")
            val head = exchange.requestMethod == "HEAD"
            exchange.sendResponseHeaders(200, if (head) -1 else database.size.toLong())
            exchange.responseBody.use { if (!head) it.write(database) }
        }
        // The plans as PDF: a line's (plan_<its name, lowercased>_annee.pdf) lists its stops, a plan of the network every line's.
        createContext("/api/fiche-horaires/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/').removePrefix("plan_").removeSuffix("_annee.pdf")
            // each line once (its direction 0)
            val shown = rides.filterIndexed { i, r -> i % 2 == 0 && (name in globalPlans || lineNames[r.ref]?.lowercase() == name) }
            if (shown.isEmpty()) reject(exchange, 404)
            else answer(exchange, pdf(listOf("Plan $name") + shown.map { "${lineNames[it.ref]}: ${it.stops.joinToString(" - ")}" }))
        }
    }

    private val globalPlans = listOf("reseau", "centre", "nuit", "scolaire")

    /** The lines' names in the transport database (the app asks for their plans lowercased). */
    private val lineNames = mapOf("M1" to "M1", "M2" to "M2", "T1" to "T1", "B21" to "21")

    /** A one-page PDF (A4, Helvetica) showing [text], a line of it under the other. */
    private fun pdf(text: List<String>): ByteArray {
        val content = text.mapIndexed { i, line -> "BT /F1 12 Tf 40 ${800 - 18 * i} Td (${line.replace(Regex("[()\\\\]"), "")}) Tj ET" }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        return out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString().toByteArray(Charsets.ISO_8859_1)
    }

    fun start(): TransitBackend = apply { server.start() }

    fun stop() = server.stop(0)

    fun url(): String = "http://127.0.0.1:${server.address.port}/"

    /** Tips: id, title, text, category and the app version from which they are shown. */
    private val tips = listOf(Triple(1, "Favoris", "Ajoutez un arret a vos favoris depuis sa fiche.") to ("favoris" to "1.0"),
        Triple(2, "Itineraires", "Choisissez un depart et une arrivee pour planifier un trajet.") to ("itineraires" to "2.0"))

    private fun query(exchange: HttpExchange, name: String): String? =
        exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    private fun tricks(appVersion: String?) = buildJsonObject {
        putJsonArray("tricks") {
            tips.filter { (_, v) -> appVersion == null || v.second <= appVersion }.forEach { (t, v) ->
                add(buildJsonObject {
                    put("id", t.first); put("title", t.second); put("description", t.third)
                    put("url_image", ""); put("category", v.first); put("app_version", v.second)
                })
            }
        }
        putJsonArray("remove_tricks_id") {}
    }

    /** The interstitial's image: a solid PNG in its background colour, made at the stand-in's start. */
    private val interstitialImage = java.io.ByteArrayOutputStream().also {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 64, 64, IntArray(64 * 64) { 0x1E64C8 }, 0, 64)
        javax.imageio.ImageIO.write(image, "png", it)
    }.toByteArray()

    /** The interstitial of the network's summer timetable, if offered, from the day before [day] to the day after. */
    private fun init(day: LocalDate) = buildJsonObject {
        val start = day.minusDays(1)
        val end = day.plusDays(1)
        if (interstitial) put("interstitial", buildJsonObject {
            put("id", "summer-${day.year}"); put("title", "Horaires d'ete"); put("background_color", "#1E64C8")
            put("interval", "24"); put("url_image", "${url()}interstitial.png"); put("redirect", "https://transit.example/ete")
            put("start_date", "${start}T00:00:00Z"); put("end_date", "${end}T23:59:59Z")
        })
    }

    private fun time(exchange: HttpExchange): LocalTime = query(exchange, "at")?.let(LocalTime::parse) ?: LocalTime.now()

    /** Share of places taken: low at night, high at the morning and evening peaks. */
    private fun occupancy(time: LocalTime): Double = when (time.hour) {
        in 7..9, in 17..19 -> 0.9
        in 10..16 -> 0.6
        else -> 0.1
    }

    private fun bikeShelters() = view(shelters.mapIndexed { i, b ->
        b.id to buildJsonObject {
            put("_id", b.id); put("_rev", "1"); put("dateheure", LocalDate.now().toString()); put("nom", b.name)
            put("titre", b.name); put("soustitre", "Abri securise"); put("lieu", b.stop); put("adresse", "Arret ${b.stop}")
            put("capacite", "${b.places}"); put("code_arrets_prox", b.stop); put("correspondances", b.stop)
            put("latitude", "${b.lat}"); put("longitude", "${b.lon}"); put("ordre", "${i + 1}")
            put("resume", "${b.places} places"); put("description", "Abri velo de ${b.places} places a l'arret ${b.stop}")
        }
    })

    private fun parkings(time: LocalTime) = view(parkings.mapIndexed { i, p ->
        val open = time.hour in p.opens until p.closes
        val free = if (open) (p.capacity * (1 - occupancy(time))).toInt() else 0
        p.code to buildJsonObject {
            put("_id", p.code); put("_rev", "1"); put("dateheure", time.toString()); put("id_niveau", "N1")
            put("code_parking", p.code); put("nom_parking", p.name); put("capacite", "${p.capacity}")
            put("dyn_id", "${i + 1}"); put("dyn_niveau", "0"); put("dyn_mode", "auto")
            put("dyn_statut", if (open) "free" else "closed"); put("dyn_capacite", "${p.capacity}")
            put("dyn_places_dispo", "$free"); put("global_mode", "auto"); put("global_statut", if (open) "free" else "closed")
            put("global_capacite", "${p.capacity}"); put("global_places_dispo", "$free")
            put("horaires", "%dh-%dh".format(p.opens, p.closes)); put("adresse", p.name); put("lieu", p.stops)
            put("longitude", "${p.lon}"); put("latitude", "${p.lat}"); put("correspondances", p.stops)
            put("surveille", "1"); put("niveaux", "1"); put("code_arrets_prox", p.stops); put("description", p.name)
            put("photo", ""); put("ordre", "${i + 1}")
            putJsonArray("horaires_obj") {
                for (day in 0..7) add(buildJsonObject { put("jour", day); put("horaire", "%dh-%dh".format(p.opens, p.closes)) })
            }
            putJsonArray("zones_obj") {
                add(buildJsonObject { put("zone", "A"); put("active", 1); put("capacite", p.capacity); put("status", if (open) "free" else "closed"); put("free", free); put("total", p.capacity) })
            }
        }
    })

    private fun valdalix(time: LocalTime) = view(escalators.map { (e, maintenanceHour) ->
        val (id, station, lines) = e
        val stopped = time.hour == maintenanceHour
        id to buildJsonObject {
            put("_id", id); put("_rev", "1"); put("date_evenement", time.toString()); put("id_equipement", id)
            put("type_equipement", "EM"); put("lieu", station); put("num_equipement", id.drop(1))
            // In its maintenance hour it is stopped for maintenance, else it runs up.
            put("entretien", if (stopped) "1" else "0"); put("arret", "0"); put("montee", if (stopped) "0" else "1"); put("descente", "0")
            put("nom_equipement", "Escalier $station"); put("lignes", lines); put("aai", if (stopped) "O" else "N")
            put("datedebut", "%02d:00".format(maintenanceHour)); put("datefin", "%02d:00".format(maintenanceHour + 1))
            put("descriptif", if (stopped) "En maintenance" else "En service")
        }
    })

    /** Alerts: id, title, type, the lines (comma-separated) or parking they concern, and their start and end in hours from now. */
    private val alertSet = listOf(
        listOf("A1", "Travaux sur la ligne", "Travaux", "M1", "", -24, 48),
        listOf("A2", "Incident voyageur", "Alerte", "T1,LER-50", "", -1, 3),
        listOf("A3", "Fermeture du parking", "Info", "", "Gare Centrale", -2, 10),
        listOf("A4", "Manifestation", "Info", "B21,AUB-8", "", 48, 72))

    /** The alerts at the given time: the red ones (type Alerte), the other current ones, and the coming ones. */
    private fun alerts(now: java.time.Instant) = buildJsonObject {
        val (current, coming) = alertSet.partition { now.plusSeconds(3600L * it[5] as Int) <= now }
        val (red, today) = current.filter { now < now.plusSeconds(3600L * it[6] as Int) }.partition { it[2] == "Alerte" }
        listOf("redAlerts" to red, "currentAlerts" to today, "futurAlerts" to coming).forEach { (key, list) ->
            putJsonArray(key) {
                list.forEach { a ->
                    add(buildJsonObject {
                        put("id", a[0] as String); put("situationRef", a[0] as String); put("title", a[1] as String)
                        put("message", "<p>${a[1]}</p>"); put("type", a[2] as String)
                        put("start", now.plusSeconds(3600L * a[5] as Int).toString()); put("end", now.plusSeconds(3600L * a[6] as Int).toString())
                        putJsonArray("lines") { (a[3] as String).split(",").filter { it != "" }.forEach { ref -> add(buildJsonObject { put("id", ref); put("operator", ref.substringBefore("-", "RTM")); put("type", "line"); put("publicCode", ref) }) } }
                        putJsonArray("parkings") { if (a[4] != "") add(buildJsonObject { put("name", a[4] as String); put("operator", "RTM"); put("type", "parking") }) }
                    })
                }
            }
        }
    }

    /**
     * The push channels that alerts can be subscribed to: one per line (its ref is the push tag), in the categories
     * of the traffic tabs (RTM, the coach lines C13, parkings p, the agglomeration's lines AUB), and one per parking,
     * named as the alerts name it. Without an API key the answer holds no channel and an error status.
     */
    private fun segments(apiKey: String?) = buildJsonObject {
        val lines = listOf("M1" to "#1E64C8", "M2" to "#E3001B", "T1" to "#F29400", "B21" to "#009639")
        put("hn_id", "local"); put("sub_code", null as String?)
        put("status_code", if (apiKey == null) 401 else 200); put("status_label", if (apiKey == null) "missing api key" else "OK")
        putJsonArray("channels") {
            if (apiKey != null) lines.forEachIndexed { i, (ref, color) -> add(channel(ref, color, "RTM:LNE:$ref", ref, "RTM", 1, i)) }
            if (apiKey != null) add(channel("Car 50", "#7A2E8C", "LER:LNE:LER-50", "LER-50", "C13", 2, 0))
            if (apiKey != null) parkings.forEachIndexed { i, p -> add(channel("Parking Relais ${p.name}", "#607D8B", p.code, null, "p", 3, i)) }
            if (apiKey != null) add(channel("Agglo 8", "#3C8D2F", "AUB:LNE:AUB-8", "AUB-8", "AUB", 4, 0))
        }
    }

    private fun channel(name: String, color: String, code: String, lineRef: String?, category: String, categoryOrder: Int, order: Int) =
        buildJsonObject {
            put("channel_name", name); put("channel_color", color); put("channel_code", code); put("channel_line_ref", lineRef)
            put("channel_category", category); put("channel_category_name", category); put("channel_line_is_subsidiary", false)
            put("channel_category_order", categoryOrder); put("channel_order", order); put("channel_is_default", false)
            put("channel_is_visible", true); put("channel_subscribed", false)
        }

    /** Each bike is fully charged at 5:00 and loses a tenth of its charge every 100 minutes after; empty ones are out of use. */
    private fun freeBikes(time: LocalTime) = buildJsonObject {
        put("data", buildJsonObject {
            putJsonArray("bikes") {
                bikes.forEachIndexed { i, (id, lat, lon) ->
                    val battery = maxOf(0, 100 - ((time.toSecondOfDay() / 60 - 300 + 1440) % 1440) / 10 - 20 * i)
                    add(buildJsonObject {
                        put("bike_id", id); put("lat", lat); put("lon", lon); put("is_reserved", if (id == "BB2") 1 else 0)
                        put("is_disabled", if (battery == 0) 1 else 0); put("battery", battery)
                    })
                }
            }
        })
    }

    /** Self-service bike stations (contract Marseille): number, name, stands, latitude, longitude. */
    private val bikeStationSet = listOf(listOf(21, "Quai du Port", 20, 43.2958, 5.3690), listOf(22, "Vieux Quai", 30, 43.2941, 5.3724),
        listOf(23, "Belsunce", 15, 43.2972, 5.3731))

    /** The free bikes are the stands' share that the riders leave (few at the peaks); the rest of the stands are free. */
    private fun bikeStations(contract: String?, time: LocalTime) = JsonArray(bikeStationSet.filter { contract == "Marseille" }.map { s ->
        val stands = s[2] as Int
        val bikes = (stands * (1 - occupancy(time))).toInt()
        buildJsonObject {
            put("number", s[0] as Int); put("contract_name", "Marseille"); put("name", "${s[0]} - ${s[1]}"); put("address", s[1] as String)
            put("position", buildJsonObject { put("lat", s[3] as Double); put("lng", s[4] as Double) })
            put("banking", true); put("bonus", false); put("bike_stands", stands); put("available_bike_stands", stands - bikes)
            put("available_bikes", bikes); put("status", "OPEN"); put("last_update", System.currentTimeMillis())
        }
    })

    /** Scooters: id, plate, latitude, longitude; a charging station and a zone. */
    private val scooters = listOf(listOf(301, "TT-301", 43.2966, 5.3735), listOf(302, "TT-302", 43.2947, 5.3702))

    /** Each scooter is fully charged at 5:00 and loses a tenth of its charge every 100 minutes after (30 km when full). */
    private fun totem(time: LocalTime) = buildJsonObject {
        fun position(lat: Double, lon: Double) = buildJsonObject { put("lng", lon); put("lat", lat) }
        putJsonArray("vehicles") {
            scooters.forEachIndexed { i, v ->
                val battery = maxOf(0, 100 - ((time.toSecondOfDay() / 60 - 300 + 1440) % 1440) / 10 - 20 * i)
                add(buildJsonObject {
                    put("id", v[0] as Int); put("imat", v[1] as String); put("batteryLevel", battery); put("isCharging", 0); put("ble", 1)
                    put("privilegeAmount", 0); put("position", position(v[2] as Double, v[3] as Double)); put("autonomy", battery * 30 / 100)
                })
            }
        }
        putJsonArray("stations") {
            add(buildJsonObject { put("id", 1); put("name", "Borne Gare Centrale"); put("openHours", "00:00-24:00"); put("plugCount", 4)
                put("description", "Recharge"); put("position", position(43.3033, 5.3801)) })
        }
        putJsonArray("zones") {
            add(buildJsonObject { put("id", 1); put("name", "Centre"); put("radius", 3000); put("overtax", null as Int?)
                put("description", "Zone de depose"); put("position", position(43.2965, 5.3698)) })
        }
    }

    /** The network of the transport database that stubs/backend/make_database_rtm.py builds: stations and lines. */
    private val stations = mapOf("Port Nord" to (5.3650 to 43.3200), "Vieux Quai" to (5.3700 to 43.2950),
        "Gare Centrale" to (5.3800 to 43.3030), "Parc Sud" to (5.3900 to 43.2600), "Les Collines" to (5.4200 to 43.3000),
        "Plage Ouest" to (5.3550 to 43.2700))

    /** The stops' codes, which the database's network point names hold (make_database_rtm.py): the app names a stop by its code. */
    private val codes = listOf("Port Nord", "Vieux Quai", "Gare Centrale", "Parc Sud", "Les Collines", "Plage Ouest", "Aeroport",
        "Village Est", "Arenc").withIndex().associate { (i, name) -> name to "%08d".format(i + 1) }

    /** The stop that [code] names (a stop's name names itself). */
    private fun stop(code: String) = codes.entries.firstOrNull { it.value == code }?.key ?: code

    /** Lines: ref, number, colour, mode, speed in km/h, stops of direction 1 (each ride's direction, as the app counts them, is 1 or 2). A train leaves each terminus every 10 minutes. */
    private class Ride(val ref: String, val number: String, val color: String, val mode: String, val kmh: Double, val stops: List<String>)

    private val rides = listOf(Ride("M1", "1", "1E64C8", "METRO", 35.0, listOf("Port Nord", "Vieux Quai", "Parc Sud")),
        Ride("M2", "2", "E3001B", "METRO", 35.0, listOf("Gare Centrale", "Vieux Quai", "Les Collines")),
        Ride("T1", "T1", "F29400", "TRAM", 20.0, listOf("Port Nord", "Gare Centrale")),
        Ride("B21", "21", "009639", "BUS", 18.0, listOf("Gare Centrale", "Vieux Quai", "Plage Ouest")))
        .flatMap { listOf(it, Ride(it.ref, it.number, it.color, it.mode, it.kmh, it.stops.reversed())) }

    private fun metres(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.second - a.second)
        val dLon = Math.toRadians(b.first - a.first)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(a.second)) * Math.cos(Math.toRadians(b.second)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6371000 * Math.asin(Math.sqrt(h))
    }

    /** One leg of a trip: a walk (ride null) or a ride between two stops, with its times in epoch seconds. */
    private class Leg(val ride: Ride?, val from: String, val to: String, val stops: List<String>, val start: Long, val end: Long, val metres: Int)

    /** Walking at 4.5 km/h; riding from the next departure after t, 30 s at each stop. */
    private fun walk(from: String, to: String, a: Pair<Double, Double>, b: Pair<Double, Double>, t: Long) =
        metres(a, b).let { Leg(null, from, to, emptyList(), t, t + (it / 1.25).toLong(), it.toInt()) }

    private fun ride(ride: Ride, i: Int, j: Int, t: Long): Leg {
        fun seconds(a: String, b: String) = metres(stations[a]!!, stations[b]!!) * 3.6 / ride.kmh + 30
        val offset = ride.stops.take(i + 1).zipWithNext(::seconds).sum().toLong()
        val start = Math.floorDiv(t - offset + 599, 600L) * 600 + offset
        val stops = ride.stops.subList(i, j + 1)
        return Leg(ride, stops.first(), stops.last(), stops, start, start + stops.zipWithNext(::seconds).sum().toLong(),
            stops.zipWithNext { a, b -> metres(stations[a]!!, stations[b]!!) }.sum().toInt())
    }

    /** The legs from a station onward by at most two rides to the station nearest the destination's. */
    private fun rides(from: String, to: String, t: Long, changes: Int): List<List<Leg>> = rides.flatMap { r ->
        val i = r.stops.indexOf(from)
        if (i < 0) return@flatMap emptyList()
        (i + 1 until r.stops.size).flatMap { j ->
            val leg = ride(r, i, j, t)
            when {
                r.stops[j] == to -> listOf(listOf(leg))
                changes > 0 -> rides(r.stops[j], to, leg.end + 120, changes - 1).map { listOf(leg) + it }
                else -> emptyList()
            }
        }
    }

    /**
     * Trips from the request's "from" to its "to" (latitude, longitude) leaving at departureDateTime
     * (or arriving by arrivalDateTime): a walk to a station, one or two rides without the excluded
     * modes, a walk to the end; or the whole way on foot. The fastest first, or the fewest rides
     * first for criterion MINCHANGES; at most three, as a JSON array.
     */
    private fun trips(request: JsonObject): JsonArray {
        fun point(key: String) = request[key]!!.jsonObject.let { it["longitude"]!!.jsonPrimitive.double to it["latitude"]!!.jsonPrimitive.double }
        fun time(key: String) = request[key]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotEmpty() }?.let { java.time.Instant.parse(it).epochSecond }
        val from = point("from")
        val to = point("to")
        val excluded = request["excludedModes"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val arriveBy = time("arrivalDateTime")
        val t = time("departureDateTime") ?: arriveBy?.minus(3600) ?: java.time.Instant.now().epochSecond
        val near = stations.keys.sortedBy { metres(stations[it]!!, from) }.take(2)
        val end = stations.keys.sortedBy { metres(stations[it]!!, to) }.take(2)
        val trips = listOf(listOf(walk("Depart", "Arrivee", from, to, t))) + near.flatMap { s ->
            val first = walk("Depart", s, from, stations[s]!!, t)
            end.filter { it != s }.flatMap { e ->
                rides(s, e, first.end, 1).filter { legs -> legs.none { it.ride!!.mode in excluded } }
                    .map { legs -> listOf(first) + legs + walk(e, "Arrivee", stations[e]!!, to, legs.last().end) }
            }
        }
        val sorted = trips.filter { arriveBy == null || it.last().end <= arriveBy }
            .sortedWith(if (request["criterion"]?.jsonPrimitive?.content == "MINCHANGES") compareBy({ it.size }, { it.last().end })
                else compareBy { it.last().end })
        return JsonArray(sorted.take(3).map { trip(it, from, to) })
    }

    private fun place(name: String, position: Pair<Double, Double>, time: Long, stop: Boolean) = buildJsonObject {
        put(if (stop) "stopPlace" else "site", buildJsonObject {
            put("id", name); put("name", name); put("cityCode", "13055"); put("cityName", "Marseille")
            put("position", buildJsonObject { put("lat", position.second); put("lng", position.first) })
            if (stop) put("wheelChairAccess", true)
        })
        put("time", java.time.Instant.ofEpochSecond(time).toString())
    }

    private fun trip(legs: List<Leg>, from: Pair<Double, Double>, to: Pair<Double, Double>) = buildJsonObject {
        fun at(name: String) = stations[name] ?: if (name == "Depart") from else to
        put("departure", place("Depart", from, legs.first().start, false))
        put("arrival", place("Arrivee", to, legs.last().end, false))
        put("departuretime", java.time.Instant.ofEpochSecond(legs.first().start).toString())
        put("arrivaltime", java.time.Instant.ofEpochSecond(legs.last().end).toString())
        put("distance", legs.sumOf { it.metres }); put("duration", legs.last().end - legs.first().start)
        putJsonArray("sections") {
            legs.forEach { leg ->
                val points = (if (leg.ride == null) listOf(leg.from, leg.to) else leg.stops).map { at(it) }
                add(buildJsonObject { put("PTRide", buildJsonObject {
                    val r = leg.ride
                    put("mode", r?.mode ?: "WALK"); put("distance", leg.metres); put("duration", leg.end - leg.start)
                    put("departure", place(leg.from, at(leg.from), leg.start, r != null))
                    put("arrival", place(leg.to, at(leg.to), leg.end, r != null))
                    put("tripgeometry", points.joinToString(", ", "LINESTRING (", ")") { "${it.first} ${it.second}" })
                    if (r != null) {
                        put("destination", r.stops.last()); put("direction", buildJsonObject { put("id", r.stops.last()); put("name", r.stops.last()) })
                        put("line", buildJsonObject { put("id", "MAMP:${r.ref}"); put("name", r.ref); put("number", r.number); put("color", r.color) })
                        put("operator", buildJsonObject { put("id", "RTM"); put("name", "RTM") })
                        put("carbonFootprint", buildJsonObject { put("TripCO2", leg.metres / 100); put("CarCO2", leg.metres / 5); put("Ratio", 20.0) })
                        putJsonArray("steps") {
                            leg.stops.zipWithNext { a, b ->
                                add(buildJsonObject { put("departure", place(a, at(a), leg.start, false)); put("arrival", place(b, at(b), leg.end, false)) })
                            }
                        }
                    }
                }) })
            }
        }
    }

    private fun refs(exchange: HttpExchange, name: String): List<String> =
        query(exchange, name)?.let { java.net.URLDecoder.decode(it, "UTF-8").split(',') }.orEmpty()

    /** SmartData's envelope: a status and the body under the name of the call. */
    private fun smartData(call: String, items: List<JsonObject>) = buildJsonObject {
        put("statusCodeValue", 200); put("statusCode", "OK")
        put("body", buildJsonObject { put(call, JsonArray(items)) })
    }

    /**
     * Each ride's trains between their terminus departures (every 10 minutes) and their arrival at
     * the last stop, placed on the segment they run at time t (or at the stop where they wait).
     */
    private fun vehicles(refs: List<String>, t: Long) = smartData("getVehiculesByLignes", rides.withIndex()
        .filter { it.value.ref in refs }.flatMap { (index, r) ->
            val legs = r.stops.zipWithNext { a, b -> Triple(stations[a]!!, stations[b]!!, metres(stations[a]!!, stations[b]!!) * 3.6 / r.kmh) }
            val total = legs.sumOf { it.third + 30 }.toLong()
            (Math.floorDiv(t - total, 600L) + 1..Math.floorDiv(t, 600L)).map { k ->
                // Seconds since the departure: whole legs (run and 30 s stop) are passed, the rest is on this one.
                var elapsed = (t - k * 600).toDouble()
                var leg = legs.first()
                for (l in legs) { leg = l; if (elapsed < l.third + 30) break; elapsed -= l.third + 30 }
                val f = minOf(1.0, elapsed / leg.third)
                buildJsonObject {
                    put("nomMat", "${r.ref}-${index % 2}-${Math.floorMod(k, 1000L)}"); put("lineName", r.ref); put("lineRef", r.ref)
                    put("linePublicCode", r.number); put("lineColorValue", r.color); put("lineSubTypeLine", r.mode)
                    put("latitude", leg.first.second + (leg.second.second - leg.first.second) * f)
                    put("longitude", leg.first.first + (leg.second.first - leg.first.first) * f)
                    put("type", r.mode); put("directionName", index % 2 + 1)
                }
            }
        })

    /** At each stop asked, per line: the next two trains of each direction that leaves from it, in minutes from t. */
    private fun passages(pointRefs: List<String>, t: Long) = smartData("getStationDetailsMultiByLinePublicCode",
        pointRefs.filter { stop(it) in stations }.map { code ->
            val stop = stop(code)
            buildJsonObject {
                put("pointRef", code); put("pointName", stop)
                putJsonArray("connections") {
                    rides.withIndex().filter { (_, r) -> stop in r.stops.dropLast(1) }.groupBy { it.value.ref }.forEach { (ref, directions) ->
                        add(buildJsonObject {
                            put("lineRef", ref); put("linePublicCode", directions.first().value.number); put("operatorName", "RTM")
                            putJsonArray("timetables") {
                                directions.forEach { (index, r) ->
                                    val next = ride(r, r.stops.indexOf(stop), r.stops.indexOf(stop), t).start
                                    for (n in 0..1) add(buildJsonObject {
                                        put("arrivalDelay", ((next + 600 * n - t) / 60).toInt()); put("isMonitored", true)
                                        put("destinationPointId", codes.getValue(r.stops.last())); put("destinationPointName", r.stops.last())
                                        put("directionName", "${index % 2 + 1}"); put("course", "${ref}_${(next + 600 * n) / 600 % 1000}:${index % 2 + 1}")
                                    })
                                }
                            }
                        })
                    }
                }
            }
        })

    private val paris = java.time.ZoneId.of("Europe/Paris")

    /** A stop's departures on [day] (Paris time) of each ride leaving from it, of [line] and [direction] if given. */
    private fun theoretical(stop: String, day: LocalDate, line: String?, direction: Int?, subsidiary: Boolean) =
        smartData("getHorairesTheoriqueMultiByPoint", rides.withIndex()
            .filter { (index, r) -> !subsidiary && stop in r.stops.dropLast(1) && (line == null || r.ref == line) && (direction == null || index % 2 + 1 == direction) }
            .groupBy { it.value.ref }.map { (ref, directions) ->
                val start = day.atStartOfDay(paris).toEpochSecond()
                val end = day.plusDays(1).atStartOfDay(paris).toEpochSecond()
                buildJsonObject {
                    put("exploitationDay", java.time.Instant.ofEpochSecond(start).toString()); put("lineRef", ref)
                    putJsonArray("operatingDays") { add(buildJsonObject { putJsonArray("datedVehicleJourney") {
                        directions.forEach { (index, r) ->
                            val first = ride(r, r.stops.indexOf(stop), r.stops.indexOf(stop), start).start
                            for (t in first until end step 600) add(buildJsonObject {
                                put("directionType", index % 2 + 1)
                                putJsonArray("stops") { add(buildJsonObject { java.time.Instant.ofEpochSecond(t).toString().let { put("departureTimeISO", it); put("arrivalTimeISO", it) } }) }
                            })
                        }
                    } }) }
                }
            })

    private fun view(rows: List<Pair<String, JsonObject>>) = buildJsonObject {
        put("offset", 0); put("total_rows", rows.size)
        put("rows", buildJsonArray { rows.forEach { (key, value) -> add(buildJsonObject { put("id", key); put("key", key); put("value", value) }) } })
    }

    /** Car-share stations: id, name, latitude, longitude; and their cars: id, station, name, plate, electric, fuel level. */
    private val carShareToken = java.util.UUID.randomUUID().toString()
    private val carShareStationSet = listOf(Triple(11, "Gare Centrale", 43.3032 to 5.3795), Triple(12, "Vieux Quai", 43.2952 to 5.3705))
    private val carShareCars = listOf(listOf(101, 11, "Citadine 1", "AA-101-AA", true, 80), listOf(102, 11, "Break 2", "AA-102-AA", false, 55),
        listOf(103, 12, "Citadine 3", "AA-103-AA", true, 20))

    private fun carShareStations(lat: Double, lon: Double, radius: Double) = buildJsonObject {
        put("errorMessage", ""); put("keyMessage", ""); put("message", "OK"); put("status", 200)
        putJsonArray("results") {
            carShareStationSet.filter { (_, _, at) ->
                val dx = (at.second - lon) * 111_320 * Math.cos(Math.toRadians(lat)); val dy = (at.first - lat) * 110_540
                Math.hypot(dx, dy) <= radius
            }.forEach { (id, name, at) ->
                add(buildJsonObject {
                    put("city", "Centre"); put("cityId", 1); put("externalRemark", ""); put("gpsLatitude", at.first); put("gpsLongitude", at.second)
                    put("icon", ""); put("name", name); put("providerId", 1); put("stationId", id); put("type", 1)
                })
            }
        }
    }

    private fun carShareVehicles(stationId: Int) = buildJsonObject {
        val station = carShareStationSet.first { it.first == stationId }.third
        put("errorMessage", ""); put("keyMessage", ""); put("message", "OK"); put("status", 200)
        putJsonArray("results") {
            carShareCars.filter { it[1] == stationId }.forEach { c ->
                add(buildJsonObject {
                    put("category", if (c[4] == true) "electric" else "standard"); put("electricEngine", c[4] as Boolean)
                    put("externalRemark", ""); put("fuelLevel", c[5] as Int); put("gpsLatitude", station.first); put("gpsLongitude", station.second)
                    put("isFreeFloating", false); put("licencePlate", c[3] as String); put("name", c[2] as String); put("vehiculeId", c[0] as Int)
                })
            }
        }
    }

    private fun reject(exchange: HttpExchange, status: Int) {
        exchange.sendResponseHeaders(status, -1)
        exchange.close()
    }

    private fun answer(exchange: HttpExchange, body: JsonElement) = answer(exchange, body.toString().toByteArray(), "application/json")

    private fun answer(exchange: HttpExchange, bytes: ByteArray, type: String = "application/pdf") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** The README's start command runs this: the stand-in on the given port (default 8099). */
fun main(args: Array<String>) {
    val backend = TransitBackend(args.firstOrNull()?.toInt() ?: 8099).start()
    println("transit back-end stand-in at ${backend.url()}")
}
