/*
 * Builds an in-memory catalog of chord entries and answers lookups against it. Each entry pairs a
 * display name, a chord symbol, a category label, a raw sound resource and a drawable image
 * resource. The constructor fills the list once through inicializarAcordes, which calls
 * adicionarAcorde for each entry, so the list is complete before any caller gets the object.
 * getInstance hands out one lazily created shared instance, while a direct new builds a separate
 * catalog with its own list. The three searches stream over the list and keep entries whose field
 * equals the query ignoring case, so results come back in insertion order; getTodosAcordes returns
 * a copy of the whole list.
 */
package com.pellarex.acordesparacavaquinho.acordes;

import com.pellarex.acordesparacavaquinho.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * No method removes or reorders entries, so the list only grows, and its order is the order in
 * which adicionarAcorde was called.
 */
public class GerenciadorDeAcordes {

    /**
     * Backing list read by every search and by getTodosAcordes. As an ArrayList it keeps insertion
     * order and keeps duplicates, and that order is what callers see in every result.
     */
    private List<Acorde> acordes;

    /**
     * Shared catalog returned by getInstance. It stays null until the first call, then holds the
     * same object for every later call.
     */
    private static GerenciadorDeAcordes instancia;

    /**
     * Being public, this constructor lets code build catalogs apart from the shared one. Each
     * starts with the same 143 seeded entries, and an entry added to one is not seen by any other.
     */
    public GerenciadorDeAcordes() {
        // The list must exist before inicializarAcordes runs, because adicionarAcorde appends to
        // this field and would throw NullPointerException if it were still null.
        acordes = new ArrayList<>();
        inicializarAcordes(); // Método para adicionar os acordes iniciais
    }

    /**
     * Synchronizing makes the null check and the assignment one step, so two threads calling at
     * once cannot each build a catalog and walk away holding different objects. The lock covers
     * creation only; adicionarAcorde and the searches take no lock.
     */
    public static synchronized GerenciadorDeAcordes getInstance() {
        // The first call pays for building the full 143-entry catalog on the calling thread; later
        // calls go straight to the return.
        if (instancia == null) {
            instancia = new GerenciadorDeAcordes();
        }
        return instancia;
    }

    /**
     * Seeds 143 entries in 23 groups. Fourteen groups of seven cover the natural roots C through
     * B, and nine groups of five cover either the sharps C#, D#, F#, G#, A# or the flats Db, Eb,
     * Gb, Ab, Bb. The order of these calls is the order every search returns, so moving a line
     * changes result order. Every entry passes the same raw resource, R.raw.metronome_click, as
     * its sound; only the name, symbol, category and drawable differ.
     */
    private void inicializarAcordes() {
        // Only the first two groups use capitalized categories, "Maior" and "Menor"; the rest are
        // lowercase. pesquisarPorCategoria ignores case, so "maior" still returns these seven
        // entries. It does not return the "com sétima maior" entries, because the match is on the
        // whole string.
        adicionarAcorde("Dó maior", "C", "Maior", R.raw.metronome_click, R.drawable.acordedomaior);
        adicionarAcorde("Ré maior", "D", "Maior", R.raw.metronome_click, R.drawable.acorderemaior);
        adicionarAcorde("Mi maior", "E", "Maior", R.raw.metronome_click, R.drawable.acordemimaior);
        adicionarAcorde("Fá maior", "F", "Maior", R.raw.metronome_click, R.drawable.acordefamaior);
        adicionarAcorde("Sol maior", "G", "Maior", R.raw.metronome_click, R.drawable.acordesolmaior);
        adicionarAcorde("Lá maior", "A", "Maior", R.raw.metronome_click, R.drawable.acordelamaior);
        adicionarAcorde("Sí maior", "B", "Maior", R.raw.metronome_click, R.drawable.acordesimaior);

        adicionarAcorde("Dó menor", "Cm", "Menor", R.raw.metronome_click, R.drawable.domenor);
        adicionarAcorde("Ré menor", "Dm", "Menor", R.raw.metronome_click, R.drawable.remenor);
        adicionarAcorde("Mi menor", "Em", "Menor", R.raw.metronome_click, R.drawable.mimenor);
        adicionarAcorde("Fá menor", "Fm", "Menor", R.raw.metronome_click, R.drawable.famenor);
        adicionarAcorde("Sol menor", "Gm", "Menor", R.raw.metronome_click, R.drawable.solmenor);
        adicionarAcorde("Lá menor", "Am", "Menor", R.raw.metronome_click, R.drawable.lamenor);
        adicionarAcorde("Sí menor", "Bm", "Menor", R.raw.metronome_click, R.drawable.simenor);

        // The category text keeps its accent, so pesquisarPorCategoria("com setima") finds
        // nothing, while "COM SÉTIMA" finds these seven. Only case is ignored, not accents.
        adicionarAcorde("Dó com sétima", "C7", "com sétima", R.raw.metronome_click, R.drawable.docomsetima);
        adicionarAcorde("Ré com sétima", "D7", "com sétima", R.raw.metronome_click, R.drawable.recomsetima);
        adicionarAcorde("Mi com sétima", "E7", "com sétima", R.raw.metronome_click, R.drawable.micomsetima);
        adicionarAcorde("Fá com sétima", "F7", "com sétima", R.raw.metronome_click, R.drawable.facomsetima);
        adicionarAcorde("Sol com sétima", "G7", "com sétima", R.raw.metronome_click, R.drawable.solcomsetima);
        adicionarAcorde("Lá com sétima", "A7", "com sétima", R.raw.metronome_click, R.drawable.lacomsetima);
        adicionarAcorde("Sí com sétima", "B7", "com sétima", R.raw.metronome_click, R.drawable.sicomsetima);

        adicionarAcorde("Dó menor com sétima", "Cm7", "menor com sétima", R.raw.metronome_click, R.drawable.domenorcomsetima);
        adicionarAcorde("Ré menor com sétima", "Dm7", "menor com sétima", R.raw.metronome_click, R.drawable.remenorcomsetima);
        adicionarAcorde("Mi menor com sétima", "Em7", "menor com sétima", R.raw.metronome_click, R.drawable.mimenorcomsetima);
        adicionarAcorde("Fá menor com sétima", "Fm7", "menor com sétima", R.raw.metronome_click, R.drawable.famenorcomsetima);
        adicionarAcorde("Sol menor com sétima", "Gm7", "menor com sétima", R.raw.metronome_click, R.drawable.solmenorcomsetima);
        adicionarAcorde("Lá menor com sétima", "Am7", "menor com sétima", R.raw.metronome_click, R.drawable.lamenorcomsetima);
        adicionarAcorde("Sí menor com sétima", "Bm7", "menor com sétima", R.raw.metronome_click, R.drawable.simenorcomsetima);

        adicionarAcorde("Dó com sétima maior", "C7M", "com sétima maior", R.raw.metronome_click, R.drawable.docomsetimamaior);
        adicionarAcorde("Ré com sétima maior", "D7M", "com sétima maior", R.raw.metronome_click, R.drawable.recomsetimamaior);
        adicionarAcorde("Mi com sétima maior", "E7M", "com sétima maior", R.raw.metronome_click, R.drawable.micomsetimamaior);
        adicionarAcorde("Fá com sétima maior", "F7M", "com sétima maior", R.raw.metronome_click, R.drawable.facomsetimamaior);
        adicionarAcorde("Sol com sétima maior", "G7M", "com sétima maior", R.raw.metronome_click, R.drawable.solcomsetimamaior);
        adicionarAcorde("Lá com sétima maior", "A7M", "com sétima maior", R.raw.metronome_click, R.drawable.lacomsetimamaior);
        adicionarAcorde("Sí com sétima maior", "B7M", "com sétima maior", R.raw.metronome_click, R.drawable.sicomsetimamaior);

        // The sharp groups have five entries each and skip E and B. A symbol search such as "E#"
        // or "B#m" therefore returns an empty list.
        adicionarAcorde("Dó sustenido", "C#", "sustenido", R.raw.metronome_click, R.drawable.dosustenido);
        adicionarAcorde("Ré sustenido", "D#", "sustenido", R.raw.metronome_click, R.drawable.resustenido);
        adicionarAcorde("Fá sustenido", "F#", "sustenido", R.raw.metronome_click, R.drawable.fasustenido);
        adicionarAcorde("Sol sustenido", "G#", "sustenido", R.raw.metronome_click, R.drawable.solsustenido);
        adicionarAcorde("Lá sustenido", "A#", "sustenido", R.raw.metronome_click, R.drawable.lasustenido);

        adicionarAcorde("Dó sustenido menor", "C#m", "sustenido menor", R.raw.metronome_click, R.drawable.dosustenidomenor);
        adicionarAcorde("Ré sustenido menor", "D#m", "sustenido menor", R.raw.metronome_click, R.drawable.resustenidomenor);
        adicionarAcorde("Fá sustenido menor", "F#m", "sustenido menor", R.raw.metronome_click, R.drawable.fasustenidomenor);
        adicionarAcorde("Sol sustenido menor", "G#m", "sustenido menor", R.raw.metronome_click, R.drawable.solsustenidomenor);
        adicionarAcorde("Lá sustenido menor", "A#m", "sustenido menor", R.raw.metronome_click, R.drawable.lasustenidomenor);

        adicionarAcorde("Dó sustenido com sétima", "C#7", "sustenido com sétima", R.raw.metronome_click, R.drawable.dosustenidocomsetima);
        adicionarAcorde("Ré sustenido com sétima", "D#7", "sustenido com sétima", R.raw.metronome_click, R.drawable.resustenidocomsetima);
        adicionarAcorde("Fá sustenido com sétima", "F#7", "sustenido com sétima", R.raw.metronome_click, R.drawable.fasustenidocomsetima);
        adicionarAcorde("Sol sustenido com sétima", "G#7", "sustenido com sétima", R.raw.metronome_click, R.drawable.solsustenidocomsetima);
        adicionarAcorde("Lá sustenido com sétima", "A#7", "sustenido com sétima", R.raw.metronome_click, R.drawable.lasustenidocomsetima);

        adicionarAcorde("Dó sustenido menor com sétima", "C#m7", "sustenido menor com sétima", R.raw.metronome_click, R.drawable.dosustenidomenorcomsetima);
        adicionarAcorde("Ré sustenido menor com sétima", "D#m7", "sustenido menor com sétima", R.raw.metronome_click, R.drawable.resustenidomenorcomsetima);
        adicionarAcorde("Fá sustenido menor com sétima", "F#m7", "sustenido menor com sétima", R.raw.metronome_click, R.drawable.fasustenidomenorcomsetima);
        adicionarAcorde("Sol sustenido menor com sétima", "G#m7", "sustenido menor com sétima", R.raw.metronome_click, R.drawable.solsustenidomenorcomsetima);
        adicionarAcorde("Lá sustenido menor com sétima", "A#m7", "sustenido menor com sétima", R.raw.metronome_click, R.drawable.lasustenidomenorcomsetima);

        adicionarAcorde("Dó com nona", "C9", "com nona", R.raw.metronome_click, R.drawable.docomnona);
        adicionarAcorde("Ré com nona", "D9", "com nona", R.raw.metronome_click, R.drawable.recomnona);
        adicionarAcorde("Mi com nona", "E9", "com nona", R.raw.metronome_click, R.drawable.micomnona);
        adicionarAcorde("Fá com nona", "F9", "com nona", R.raw.metronome_click, R.drawable.facomnona);
        adicionarAcorde("Sol com nona", "G9", "com nona", R.raw.metronome_click, R.drawable.solcomnona);
        adicionarAcorde("Lá com nona", "A9", "com nona", R.raw.metronome_click, R.drawable.lacomnona);
        adicionarAcorde("Sí com nona", "B9", "com nona", R.raw.metronome_click, R.drawable.sicomnona);

        adicionarAcorde("Dó menor com nona", "Cm9", "menor com nona", R.raw.metronome_click, R.drawable.domenorcomnona);
        adicionarAcorde("Ré menor com nona", "Dm9", "menor com nona", R.raw.metronome_click, R.drawable.remenorcomnona);
        adicionarAcorde("Mi menor com nona", "Em9", "menor com nona", R.raw.metronome_click, R.drawable.mimenorcomnona);
        adicionarAcorde("Fá menor com nona", "Fm9", "menor com nona", R.raw.metronome_click, R.drawable.famenorcomnona);
        adicionarAcorde("Sol menor com nona", "Gm9", "menor com nona", R.raw.metronome_click, R.drawable.solmenorcomnona);
        adicionarAcorde("Lá menor com nona", "Am9", "menor com nona", R.raw.metronome_click, R.drawable.lamenorcomnona);
        adicionarAcorde("Sí menor com nona", "Bm9", "menor com nona", R.raw.metronome_click, R.drawable.simenorcomnona);

        adicionarAcorde("Dó com quarta", "C4", "com quarta", R.raw.metronome_click, R.drawable.docomquarta);
        adicionarAcorde("Ré com quarta", "D4", "com quarta", R.raw.metronome_click, R.drawable.recomquarta);
        adicionarAcorde("Mi com quarta", "E4", "com quarta", R.raw.metronome_click, R.drawable.micomquarta);
        adicionarAcorde("Fá com quarta", "F4", "com quarta", R.raw.metronome_click, R.drawable.facomquarta);
        adicionarAcorde("Sol com quarta", "G4", "com quarta", R.raw.metronome_click, R.drawable.solcomquarta);
        adicionarAcorde("Lá com quarta", "A4", "com quarta", R.raw.metronome_click, R.drawable.lacomquarta);
        adicionarAcorde("Sí com quarta", "B4", "com quarta", R.raw.metronome_click, R.drawable.sicomquarta);

        adicionarAcorde("Dó com sexta", "C6", "com sexta", R.raw.metronome_click, R.drawable.docomsexta);
        adicionarAcorde("Ré com sexta", "D6", "com sexta", R.raw.metronome_click, R.drawable.recomsexta);
        adicionarAcorde("Mi com sexta", "E6", "com sexta", R.raw.metronome_click, R.drawable.micomsexta);
        adicionarAcorde("Fá com sexta", "F6", "com sexta", R.raw.metronome_click, R.drawable.facomsexta);
        adicionarAcorde("Sol com sexta", "G6", "com sexta", R.raw.metronome_click, R.drawable.solcomsexta);
        adicionarAcorde("Lá com sexta", "A6", "com sexta", R.raw.metronome_click, R.drawable.lacomsexta);
        adicionarAcorde("Sí com sexta", "B6", "com sexta", R.raw.metronome_click, R.drawable.sicomsexta);

        adicionarAcorde("Dó menor com sexta", "Cm6", "menor com sexta", R.raw.metronome_click, R.drawable.domenorcomsexta);
        adicionarAcorde("Ré menor com sexta", "Dm6", "menor com sexta", R.raw.metronome_click, R.drawable.remenorcomsexta);
        adicionarAcorde("Mi menor com sexta", "Em6", "menor com sexta", R.raw.metronome_click, R.drawable.mimenorcomsexta);
        adicionarAcorde("Fá menor com sexta", "Fm6", "menor com sexta", R.raw.metronome_click, R.drawable.famenorcomsexta);
        adicionarAcorde("Sol menor com sexta", "Gm6", "menor com sexta", R.raw.metronome_click, R.drawable.solmenorcomsexta);
        adicionarAcorde("Lá menor com sexta", "Am6", "menor com sexta", R.raw.metronome_click, R.drawable.lamenorcomsexta);
        adicionarAcorde("Sí menor com sexta", "Bm6", "menor com sexta", R.raw.metronome_click, R.drawable.simenorcomsexta);

        // The symbols here end in a plus sign, as in "C5+". A symbol search must include it,
        // because "C5" alone matches nothing.
        adicionarAcorde("Dó com quinta aumentada", "C5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.domaiorcomquintaaumentada);
        adicionarAcorde("Ré com quinta aumentada", "D5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.remaiorcomquintaaumentada);
        adicionarAcorde("Mi com quinta aumentada", "E5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.mimaiorcomquintaaumentada);
        adicionarAcorde("Fá com quinta aumentada", "F5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.famaiorcomquintaaumentada);
        adicionarAcorde("Sol com quinta aumentada", "G5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.solmaiorcomquintaaumentada);
        adicionarAcorde("Lá com quinta aumentada", "A5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.lamaiorcomquintaaumentada);
        adicionarAcorde("Sí com quinta aumentada", "B5+", "com quinta aumentada", R.raw.metronome_click, R.drawable.simaiorcomquintaaumentada);

        adicionarAcorde("Dó menor com quinta aumentada", "Cm5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.domenorcomquintaaumentada);
        adicionarAcorde("Ré menor com quinta aumentada", "Dm5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.remenorcomquintaaumentada);
        adicionarAcorde("Mi menor com quinta aumentada", "Em5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.mimenorcomquintaaumentada);
        adicionarAcorde("Fá menor com quinta aumentada", "Fm5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.famenorcomquintaaumentada);
        adicionarAcorde("Sol menor com quinta aumentada", "Gm5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.solmenorcomquintaaumentada);
        adicionarAcorde("Lá menor com quinta aumentada", "Am5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.lamenorcomquintaaumentada);
        adicionarAcorde("Sí menor com quinta aumentada", "Bm5+", "menor com quinta aumentada", R.raw.metronome_click, R.drawable.simenorcomquintaaumentada);

        // The diminished symbols use the degree sign, so a symbol search must pass "C°" exactly;
        // "Co" or "C0" match no entry.
        adicionarAcorde("Dó diminuta", "C°", "diminuta", R.raw.metronome_click, R.drawable.dodiminuta);
        adicionarAcorde("Ré diminuta", "D°", "diminuta", R.raw.metronome_click, R.drawable.rediminuta);
        adicionarAcorde("Mi diminuta", "E°", "diminuta", R.raw.metronome_click, R.drawable.midiminuta);
        adicionarAcorde("Fá diminuta", "F°", "diminuta", R.raw.metronome_click, R.drawable.fadiminuta);
        adicionarAcorde("Sol diminuta", "G°", "diminuta", R.raw.metronome_click, R.drawable.soldiminuta);
        adicionarAcorde("Lá diminuta", "A°", "diminuta", R.raw.metronome_click, R.drawable.ladiminuta);
        adicionarAcorde("Sí diminuta", "B°", "diminuta", R.raw.metronome_click, R.drawable.sidiminuta);

        // The flat groups skip C and F. "Db" and "C#" are separate entries with their own
        // drawables, and a search for one never returns the other.
        adicionarAcorde("Ré bemol", "Db", "bemol", R.raw.metronome_click, R.drawable.rebemol);
        adicionarAcorde("Mi bemol", "Eb", "bemol", R.raw.metronome_click, R.drawable.mibemol);
        adicionarAcorde("Sol bemol", "Gb", "bemol", R.raw.metronome_click, R.drawable.solbemol);
        adicionarAcorde("Lá bemol", "Ab", "bemol", R.raw.metronome_click, R.drawable.labemol);
        adicionarAcorde("Sí bemol", "Bb", "bemol", R.raw.metronome_click, R.drawable.sibemol);

        adicionarAcorde("Ré bemol menor", "Dbm", "bemol menor", R.raw.metronome_click, R.drawable.rebemolmenor);
        adicionarAcorde("Mi bemol menor", "Ebm", "bemol menor", R.raw.metronome_click, R.drawable.mibemolmenor);
        adicionarAcorde("Sol bemol menor", "Gbm", "bemol menor", R.raw.metronome_click, R.drawable.solbemolmenor);
        adicionarAcorde("Lá bemol menor", "Abm", "bemol menor", R.raw.metronome_click, R.drawable.labemolmenor);
        adicionarAcorde("Sí bemol menor", "Bbm", "bemol menor", R.raw.metronome_click, R.drawable.sibemolmenor);

        adicionarAcorde("Ré bemol com sétima", "Db7", "bemol com sétima", R.raw.metronome_click, R.drawable.rebemolcomsetima);
        adicionarAcorde("Mi bemol com sétima", "Eb7", "bemol com sétima", R.raw.metronome_click, R.drawable.mibemolcomsetima);
        adicionarAcorde("Sol bemol com sétima", "Gb7", "bemol com sétima", R.raw.metronome_click, R.drawable.solbemolcomsetima);
        adicionarAcorde("Lá bemol com sétima", "Ab7", "bemol com sétima", R.raw.metronome_click, R.drawable.labemolcomsetima);
        adicionarAcorde("Sí bemol com sétima", "Bb7", "bemol com sétima", R.raw.metronome_click, R.drawable.sibemolcomsetima);

        adicionarAcorde("Ré bemol menor com sétima", "Dbm7", "bemol menor com sétima", R.raw.metronome_click, R.drawable.rebemolmenorcomsetima);
        adicionarAcorde("Mi bemol menor com sétima", "Ebm7", "bemol menor com sétima", R.raw.metronome_click, R.drawable.mibemolmenorcomsetima);
        adicionarAcorde("Sol bemol menor com sétima", "Gbm7", "bemol menor com sétima", R.raw.metronome_click, R.drawable.solbemolmenorcomsetima);
        adicionarAcorde("Lá bemol menor com sétima", "Abm7", "bemol menor com sétima", R.raw.metronome_click, R.drawable.labemolmenorcomsetima);
        adicionarAcorde("Sí bemol menor com sétima", "Bbm7", "bemol menor com sétima", R.raw.metronome_click, R.drawable.sibemolmenorcomsetima);

        adicionarAcorde("Ré bemol com sétima maior", "Db7M", "bemol com sétima maior", R.raw.metronome_click, R.drawable.rebemolcomsetimamaior);
        adicionarAcorde("Mi bemol com sétima maior", "Eb7M", "bemol com sétima maior", R.raw.metronome_click, R.drawable.mibemolcomsetimamaior);
        adicionarAcorde("Sol bemol com sétima maior", "Gb7M", "bemol com sétima maior", R.raw.metronome_click, R.drawable.solbemolcomsetimamaior);
        adicionarAcorde("Lá bemol com sétima maior", "Ab7M", "bemol com sétima maior", R.raw.metronome_click, R.drawable.labemolcomsetimamaior);
        adicionarAcorde("Sí bemol com sétima maior", "Bb7M", "bemol com sétima maior", R.raw.metronome_click, R.drawable.sibemolcomsetimamaior);

        // These symbols contain parentheses, as in "Am7(b5)", and symbol search compares whole
        // strings, so "Am7b5" finds nothing. The category "menor com sétima meio diminuto" differs
        // from "menor com sétima", so each of those two category searches returns only its own
        // seven entries.
        adicionarAcorde("Dó menor com sétima meio diminuto", "Cm7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.domenorcomsetimameiodiminuta);
        adicionarAcorde("Ré menor com sétima meio diminuto", "Dm7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.remenorcomsetimameiodiminuta);
        adicionarAcorde("Mi menor com sétima meio diminuto", "Em7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.mimenorcomsetimameiodiminuta);
        adicionarAcorde("Fá menor com sétima meio diminuto", "Fm7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.famenorcomsetimameiodiminuta);
        adicionarAcorde("Sol menor com sétima meio diminuto", "Gm7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.solmenorcomsetimameiodiminuta);
        adicionarAcorde("Lá menor com sétima meio diminuto", "Am7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.lamenorcomsetimameiodiminuta);
        adicionarAcorde("Sí menor com sétima meio diminuto", "Bm7(b5)", "menor com sétima meio diminuto", R.raw.metronome_click, R.drawable.simenorcomsetimameiodiminuta);
    }

    /**
     * Appends one entry at the end of the list. Because it is public, callers can extend a catalog
     * after construction. No check is made for an existing name or symbol: adding "C" again leaves
     * two entries, and pesquisarPorNomenclatura("C") then returns both, with the seeded one first.
     */
    public void adicionarAcorde(String nome, String nomenclatura, String categoria, int somResId, int imagemResId) {
        // The arguments go to the Acorde constructor in the same order they arrive, so swapping
        // somResId and imagemResId at a call site stores them swapped.
        Acorde acorde = new Acorde(nome, nomenclatura, categoria, somResId, imagemResId);
        acordes.add(acorde);
    }


    // Pesquisar acordes pelo nome
    public Set<Acorde> pesquisarPorNome(String nome) {
        // Comparison is against the full name and ignores case but not accents. "dó maior" finds
        // "Dó maior", while "Do maior" or "Dó" return an empty set. A null argument also gives an
        // empty set, because equalsIgnoreCase returns false for null. Every search builds a new
        // set in insertion order; an empty result is never null.
        return acordes.stream()
                .filter(acorde -> acorde.getNome().equalsIgnoreCase(nome))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    // Pesquisar acordes pela nomenclatura
    public List<Acorde> pesquisarPorNomenclatura(String nomenclatura) {
        // Whole-string, case-insensitive match on the chord symbol. "c#m" returns the single "C#m"
        // entry, while "C" returns only "C", not "C7" or "C#". With the seeded data every symbol
        // is distinct even ignoring case, so the list holds zero or one entry unless duplicates
        // were added later. A null query gives an empty list, since equalsIgnoreCase(null) is
        // false, and the result is a new list, apart from the catalog.
        return acordes.stream()
                .filter(acorde -> acorde.getNomenclatura().equalsIgnoreCase(nomenclatura))
                .collect(Collectors.toList());
    }

    // Pesquisar acordes por categoria
    public List<Acorde> pesquisarPorCategoria(String categoria) {
        // Matches the category label exactly apart from case, so each seeded category returns one
        // whole group. "MENOR" gives the seven entries from Cm to Bm in that order, "sustenido"
        // gives five, and "com sétima" gives the seven plain sevenths but not "menor com sétima"
        // or "sustenido com sétima". Unknown labels, partial labels and null all give an empty
        // list.
        return acordes.stream()
                .filter(acorde -> acorde.getCategoria().equalsIgnoreCase(categoria))
                .collect(Collectors.toList());
    }

    // Obter todos os acordes
    public List<Acorde> getTodosAcordes() {
        // The copy is shallow. Adding to or removing from the returned list leaves the catalog
        // alone, but the Acorde objects in it are the same ones the searches return. Right after
        // construction it holds 143 entries, in seeding order.
        return new ArrayList<>(acordes); // Retorna uma cópia da lista para evitar modificações externas
    }


}
