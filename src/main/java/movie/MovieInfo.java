package movie;

import java.util.List;

import epg2.EpgRecord;

/**
 * The details of one EPG record while its description is parsed (JsonFieldHandler kind 8). It
 * starts as a copy of the record's details; applyTo writes them back.
 */
public final class MovieInfo {
    public final EpgRecord record;
    public String description;
    public int year;
    public double rating;
    public List<String> cast;
    public List<String> directors;
    public List<String> genres;
    public List<String> countries;

    public MovieInfo(EpgRecord record) {
        this.record = record;
        this.description = record.getDescription();
        this.year = record.year;
        this.rating = record.rating;
        this.cast = record.cast;
        this.directors = record.directors;
        this.genres = record.genres;
        this.countries = record.countries;
    }

    public final String getDescription() {
        return description;
    }

    public final List<String> getCast() {
        return cast;
    }

    public final List<String> getDirectors() {
        return directors;
    }

    public final List<String> getGenres() {
        return genres;
    }

    public final List<String> getCountries() {
        return countries;
    }

    /** Writes the parsed details back into the record. */
    public final void applyTo() {
        record.description = description;
        record.year = year;
        record.rating = rating;
        record.cast = cast;
        record.directors = directors;
        record.genres = genres;
        record.countries = countries;
    }
}
