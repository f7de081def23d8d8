/*
 * Rewrites the fields of the cJ object held in a, in place, through one long run of AND, OR, XOR
 * and AND-NOT assignments between integral values. cQ keeps only the reference passed to its
 * constructor. a(...) returns nothing, so every effect is visible afterward only through that
 * object. Many fields are both inputs read on entry and scratch that is overwritten and read again
 * later. The statement order is therefore the computation itself: moving one line changes which
 * value every later line sees.
 */
package com.google.android.gms.f;

/**
 * Holds no state besides the reference in a, so two instances built over the same object read and
 * write the very same fields, and their calls act on that one object.
 */
final class cQ implements cK {
    /**
     * The object whose fields a(...) rewrites; only the constructor assigns it. It is distinct
     * from this.a.a, which is one of that object's own fields and is XOR-updated partway through
     * a(...).
     */
    private cJ a;

    /**
     * Stores the reference as given, with no null check. A null shows up only as a
     * NullPointerException on the first statement of a(...), and before any field is written,
     * because that statement dereferences this.a on its right side.
     */
    private cQ(cJ cipherState) {
        this.a = cipherState;
    }

    /**
     * Delegates to the private constructor, so both forms leave the instance holding the same
     * reference and nothing more.
     */
    cQ(cJ cipherState, byte b) {
        this(cipherState);
    }

    // Boolean mixing step over the shared state fields; the byte arrays are not read here.
    @Override
    public final void a(byte[] input, byte[] output) {
        // D & ~T keeps the bits set in D and clear in T; for example D=1100 and T=1010 give 0100.
        // Every operator in this method is bitwise, so each bit position is computed on its own
        // and nothing carries between bits. Neither array parameter is dereferenced, so null
        // arrays raise no exception here.
        this.a.bo = this.a.D & (~this.a.T);
        this.a.bT = this.a.bo ^ this.a.bT;
        // This bo, aZ ^ (ab | T), stays live until the later L & ~bo step reads it, so nothing in
        // between may reuse bo as scratch.
        this.a.bo = this.a.ab | this.a.T;
        this.a.bo = this.a.aZ ^ this.a.bo;
        this.a.aK = this.a.T ^ this.a.D;
        this.a.bL = this.a.aK ^ this.a.ab;
        this.a.az = this.a.aK & (~this.a.ab);
        this.a.bJ = this.a.T & this.a.D;
        // The pair bK = bJ & ~ab, then bK = bJ ^ bK, leaves bJ & ab. With bJ=1100 and ab=1010 the
        // first step gives 0100 and the XOR with 1100 gives 1000. The same pair, X & ~Y followed
        // by X ^ that, recurs throughout and always reduces to X & Y.
        this.a.bK = this.a.bJ & (~this.a.ab);
        this.a.bK = this.a.bJ ^ this.a.bK;
        this.a.cd = this.a.ab | this.a.bJ;
        this.a.cd = this.a.aZ ^ this.a.cd;
        // bi receives the same ab | bJ that cd held before cd was XORed with aZ. It is recomputed
        // because cd no longer holds that value.
        this.a.bi = this.a.ab | this.a.bJ;
        this.a.ba = this.a.D & (~this.a.bJ);
        this.a.ap = this.a.ab | this.a.ba;
        this.a.ap = this.a.aZ ^ this.a.ap;
        this.a.ci = this.a.bJ & (~this.a.ab);
        this.a.ci = this.a.T ^ this.a.ci;
        // Recomputes the bJ & ~ab just formed for ci, because ci has already been XORed with T and
        // no longer holds it.
        this.a.bz = this.a.bJ & (~this.a.ab);
        this.a.bz = this.a.D ^ this.a.bz;
        this.a.aE = this.a.aE & (~this.a.I);
        this.a.aE = this.a.aV ^ this.a.aE;
        this.a.au = this.a.I | this.a.au;
        this.a.au = this.a.aW ^ this.a.au;
        this.a.au = this.a.Y & (~this.a.au);
        this.a.au = this.a.aE ^ this.a.au;
        // h is updated by XOR rather than plain assignment, so its entry value stays mixed in.
        // Later masks such as h & ~aP read this new h, and h is XOR-updated a second time near the
        // end.
        this.a.h = this.a.au ^ this.a.h;
        this.a.au = this.a.A & this.a.I;
        this.a.au = this.a.c ^ this.a.au;
        this.a.bD = this.a.au ^ this.a.bD;
        this.a.av = this.a.bD ^ this.a.av;
        this.a.aH = this.a.av ^ this.a.aH;
        // z takes the XOR of the chain that starts from A & I. The masks that follow are built
        // from this new z together with r.
        this.a.z = this.a.aH ^ this.a.z;
        this.a.aH = this.a.r & (~this.a.z);
        this.a.av = this.a.z | this.a.r;
        // z | r followed by r ^ that leaves z & ~r: for z=1100 and r=1010 the OR gives 1110 and
        // the XOR gives 0100. av gets the same z | r just above because it is kept unchanged until
        // the later av = aI ^ av.
        this.a.bD = this.a.z | this.a.r;
        this.a.bD = this.a.r ^ this.a.bD;
        this.a.bD = this.a.H & (~this.a.bD);
        // This bD is held until the later bD = av ^ bD folds a new term into it, so nothing in
        // between may overwrite bD.
        this.a.bD = this.a.bD & (~this.a.j);
        this.a.bc = this.a.z | this.a.bc;
        this.a.bn = this.a.bn & (~this.a.I);
        this.a.bn = this.a.bZ ^ this.a.bn;
        this.a.bC = this.a.bn ^ this.a.bC;
        // af is XOR-updated here and again much later. All the af masks in between, such as those
        // against P and d, see this first updated value.
        this.a.af = this.a.bC ^ this.a.af;
        this.a.bC = this.a.af & this.a.P;
        this.a.bR = this.a.bC ^ this.a.bR;
        this.a.bR = this.a.bR | this.a.d;
        this.a.bR = this.a.af ^ this.a.bR;
        this.a.bn = this.a.H & this.a.bC;
        this.a.bn = this.a.bC ^ this.a.bn;
        this.a.aY = this.a.bn ^ this.a.aY;
        this.a.aY = this.a.z | this.a.aY;
        this.a.bn = this.a.P & (~this.a.bC);
        // bZ and au get the identical H & ~bn on consecutive lines because each copy then takes a
        // different path: au is masked with d at once, while bZ is kept until it is XORed with ao.
        this.a.bZ = this.a.H & (~this.a.bn);
        this.a.au = this.a.H & (~this.a.bn);
        this.a.au = this.a.d & (~this.a.au);
        this.a.aE = this.a.bn ^ this.a.H;
        this.a.aW = this.a.P & (~this.a.af);
        this.a.aW = this.a.H & this.a.aW;
        this.a.aV = this.a.d & (~this.a.aW);
        this.a.bp = this.a.af ^ this.a.bp;
        this.a.aw = this.a.bp | this.a.d;
        this.a.aw = this.a.z | this.a.aw;
        this.a.aw = this.a.bp ^ this.a.aw;
        this.a.aw = this.a.X | this.a.aw;
        this.a.bp = this.a.H & this.a.af;
        this.a.ae = this.a.bp & (~this.a.d);
        this.a.bu = this.a.af & (~this.a.P);
        this.a.bY = this.a.bu ^ this.a.bY;
        this.a.bu = this.a.d & this.a.bY;
        this.a.bu = this.a.z | this.a.bu;
        // bI = af | P is read three more times, into ao, aV and bu, so it must survive until the
        // bu chain that uses it.
        this.a.bI = this.a.af | this.a.P;
        this.a.ao = this.a.bI ^ this.a.ao;
        this.a.au = this.a.ao ^ this.a.au;
        this.a.aY = this.a.au ^ this.a.aY;
        this.a.aV = this.a.bI ^ this.a.aV;
        this.a.aV = this.a.aV & (~this.a.z);
        this.a.au = this.a.d & (~this.a.af);
        // ao = af ^ P serves as a shared mask for the next block of lines, and it is not
        // reassigned before its last read, in bO = ao ^ bO.
        this.a.ao = this.a.af ^ this.a.P;
        this.a.aD = this.a.H & this.a.ao;
        this.a.aD = this.a.bn ^ this.a.aD;
        this.a.aD = this.a.d & (~this.a.aD);
        this.a.aD = this.a.bp ^ this.a.aD;
        this.a.aD = this.a.aD & (~this.a.z);
        this.a.aD = this.a.ae ^ this.a.aD;
        this.a.aD = this.a.X | this.a.aD;
        this.a.aD = this.a.aY ^ this.a.aD;
        // bb takes the XOR of the whole aD chain. After this it is only read, as a mask against
        // other values in the A-driven block further down.
        this.a.bb = this.a.aD ^ this.a.bb;
        this.a.bN = this.a.ao ^ this.a.bN;
        this.a.bN = this.a.bN ^ this.a.d;
        this.a.bZ = this.a.ao ^ this.a.bZ;
        this.a.bZ = this.a.bZ & (~this.a.d);
        this.a.bZ = this.a.aE ^ this.a.bZ;
        this.a.bc = this.a.bZ ^ this.a.bc;
        this.a.bZ = this.a.d & this.a.ao;
        this.a.bZ = this.a.aE ^ this.a.bZ;
        this.a.aV = this.a.bZ ^ this.a.aV;
        this.a.bZ = this.a.H & this.a.ao;
        this.a.bZ = this.a.bC ^ this.a.bZ;
        this.a.bZ = this.a.bZ | this.a.d;
        this.a.bZ = this.a.bY ^ this.a.bZ;
        this.a.bu = this.a.bZ ^ this.a.bu;
        this.a.bu = this.a.bu & (~this.a.X);
        this.a.bu = this.a.bc ^ this.a.bu;
        // This updates the field named a on the shared object, not cQ's own reference. Later reads
        // of this.a.a, such as ak & ~a, see the new value.
        this.a.a = this.a.bu ^ this.a.a;
        this.a.bu = this.a.H & (~this.a.ao);
        this.a.bu = this.a.bI ^ this.a.bu;
        this.a.bu = this.a.bu | this.a.d;
        this.a.bu = this.a.aW ^ this.a.bu;
        this.a.bu = this.a.bu & (~this.a.z);
        this.a.bu = this.a.bN ^ this.a.bu;
        this.a.aw = this.a.bu ^ this.a.aw;
        this.a.o = this.a.aw ^ this.a.o;
        this.a.bO = this.a.ao ^ this.a.bO;
        this.a.au = this.a.bO ^ this.a.au;
        this.a.au = this.a.z | this.a.au;
        this.a.au = this.a.bR ^ this.a.au;
        this.a.au = this.a.au | this.a.X;
        this.a.au = this.a.aV ^ this.a.au;
        this.a.K = this.a.au ^ this.a.K;
        // au = g | K stays reserved until it is XORed with ah in the S-driven block. No
        // intervening line writes au.
        this.a.au = this.a.g | this.a.K;
        this.a.ah = this.a.bA | this.a.ah;
        this.a.ah = this.a.s ^ this.a.ah;
        // W is XOR-updated here and then read only through W & X and W & ~X masks, until it is
        // rebuilt from aA and ar.
        this.a.W = this.a.ah ^ this.a.W;
        this.a.as = this.a.as & this.a.W;
        this.a.as = this.a.bt ^ this.a.as;
        this.a.bU = this.a.W & (~this.a.bU);
        this.a.bU = this.a.bs ^ this.a.bU;
        this.a.bU = this.a.bU & (~this.a.aI);
        this.a.bB = this.a.W & (~this.a.bB);
        this.a.bB = this.a.bX ^ this.a.bB;
        this.a.aP = this.a.W & (~this.a.aP);
        this.a.aP = this.a.bk ^ this.a.aP;
        this.a.aP = this.a.aI | this.a.aP;
        this.a.aP = this.a.as ^ this.a.aP;
        // L is updated here and again later from the O-gated aR chain. Every use of L in between,
        // including the many v, f and D masks, sees this first update.
        this.a.L = this.a.aP ^ this.a.L;
        this.a.aP = this.a.L | this.a.aZ;
        this.a.aP = this.a.cb ^ this.a.aP;
        this.a.aP = this.a.h & (~this.a.aP);
        this.a.bL = this.a.bL ^ this.a.L;
        this.a.cb = this.a.L & (~this.a.bQ);
        this.a.cb = this.a.bK ^ this.a.cb;
        this.a.as = this.a.cb & this.a.h;
        this.a.as = this.a.cb ^ this.a.as;
        this.a.as = this.a.aj & (~this.a.as);
        this.a.bi = this.a.L | this.a.bi;
        this.a.bi = this.a.az ^ this.a.bi;
        this.a.bi = this.a.h & this.a.bi;
        this.a.cd = this.a.cd & (~this.a.L);
        this.a.cd = this.a.aL ^ this.a.cd;
        this.a.cd = this.a.h & (~this.a.cd);
        this.a.bo = this.a.L & (~this.a.bo);
        this.a.bo = this.a.bQ ^ this.a.bo;
        this.a.cd = this.a.bo ^ this.a.cd;
        this.a.cc = this.a.cc & (~this.a.L);
        this.a.cc = this.a.ab ^ this.a.cc;
        this.a.aP = this.a.cc ^ this.a.aP;
        this.a.aP = this.a.aj & this.a.aP;
        this.a.bK = this.a.bK & (~this.a.L);
        this.a.bK = this.a.bJ ^ this.a.bK;
        this.a.bK = this.a.h & (~this.a.bK);
        this.a.bK = this.a.bL ^ this.a.bK;
        this.a.aP = this.a.bK ^ this.a.aP;
        this.a.c = this.a.aP ^ this.a.c;
        // aP, bK and cc all receive bF | c. Separate copies are needed because each is later
        // combined with a different value before any of them is read again: aP with cd, bK with y,
        // and cc with bT.
        this.a.aP = this.a.bF | this.a.c;
        this.a.bK = this.a.bF | this.a.c;
        this.a.bL = this.a.bF & (~this.a.c);
        this.a.cc = this.a.bF | this.a.c;
        // c | bF, then bF ^ that, equals c & ~bF: for c=1010 and bF=1100 the OR gives 1110 and the
        // XOR gives 0010.
        this.a.bo = this.a.c | this.a.bF;
        this.a.bo = this.a.bF ^ this.a.bo;
        this.a.aZ = this.a.L | this.a.aZ;
        this.a.aZ = this.a.bT ^ this.a.aZ;
        this.a.ap = this.a.L | this.a.ap;
        this.a.ap = this.a.bQ ^ this.a.ap;
        this.a.bi = this.a.ap ^ this.a.bi;
        this.a.ap = this.a.v & (~this.a.L);
        this.a.bQ = this.a.bQ & (~this.a.L);
        this.a.bQ = this.a.ci ^ this.a.bQ;
        this.a.ci = this.a.L | this.a.f;
        this.a.bT = this.a.v & this.a.ci;
        this.a.aL = this.a.v & this.a.ci;
        // ci was L | f, so masking it with ~f leaves L & ~f: for L=1100 and f=1010 this gives
        // 1110, then 0100.
        this.a.ci = this.a.ci & (~this.a.f);
        this.a.bT = this.a.ci ^ this.a.bT;
        this.a.bT = this.a.D & (~this.a.bT);
        this.a.ci = this.a.v & (~this.a.L);
        this.a.cb = this.a.v & this.a.L;
        this.a.bk = this.a.f & (~this.a.L);
        this.a.aL = this.a.bk ^ this.a.aL;
        this.a.aX = this.a.aL ^ this.a.aX;
        this.a.aX = this.a.aG & this.a.aX;
        this.a.bk = this.a.v & this.a.bk;
        this.a.bk = this.a.f ^ this.a.bk;
        this.a.aL = this.a.L & this.a.f;
        this.a.cb = this.a.aL ^ this.a.cb;
        this.a.cb = this.a.D & (~this.a.cb);
        this.a.cb = this.a.bk ^ this.a.cb;
        this.a.bX = this.a.v & this.a.aL;
        this.a.bX = this.a.D & (~this.a.bX);
        this.a.bX = this.a.bq ^ this.a.bX;
        this.a.aX = this.a.bX ^ this.a.aX;
        // bX must take aX | br before the next line narrows aX to br & aX. Swapping the two lines
        // would feed bX the narrowed value.
        this.a.bX = this.a.aX | this.a.br;
        this.a.aX = this.a.br & this.a.aX;
        this.a.bq = this.a.v & (~this.a.aL);
        this.a.bq = this.a.D & (~this.a.bq);
        this.a.bs = this.a.v & (~this.a.aL);
        this.a.bs = this.a.L ^ this.a.bs;
        this.a.aS = this.a.bs ^ this.a.aS;
        this.a.aS = this.a.aG & (~this.a.aS);
        this.a.ci = this.a.aL ^ this.a.ci;
        this.a.bs = this.a.D & this.a.ci;
        this.a.bs = this.a.bk ^ this.a.bs;
        this.a.bs = this.a.aG & (~this.a.bs);
        this.a.ci = this.a.D & this.a.ci;
        this.a.aL = this.a.f & (~this.a.aL);
        this.a.ap = this.a.aL ^ this.a.ap;
        this.a.ci = this.a.ap ^ this.a.ci;
        this.a.ci = this.a.aG & (~this.a.ci);
        this.a.ci = this.a.cb ^ this.a.ci;
        this.a.aL = this.a.v & (~this.a.aL);
        this.a.aL = this.a.L ^ this.a.aL;
        this.a.bT = this.a.aL ^ this.a.bT;
        this.a.aS = this.a.bT ^ this.a.aS;
        this.a.bT = this.a.aS | this.a.br;
        this.a.bT = this.a.ci ^ this.a.bT;
        this.a.bT = this.a.bT ^ this.a.W;
        this.a.cc = this.a.bT & (~this.a.cc);
        this.a.aS = this.a.br & this.a.aS;
        this.a.aS = this.a.ci ^ this.a.aS;
        this.a.I = this.a.aS ^ this.a.I;
        // bo here is still c & ~bF from the OR-then-XOR pair above. Its earlier value was consumed
        // by the L & ~bo step.
        this.a.aS = this.a.bo & (~this.a.I);
        this.a.bq = this.a.aL ^ this.a.bq;
        this.a.bs = this.a.bq ^ this.a.bs;
        this.a.aX = this.a.bs ^ this.a.aX;
        this.a.aa = this.a.aX ^ this.a.aa;
        this.a.bX = this.a.bs ^ this.a.bX;
        this.a.ak = this.a.bX ^ this.a.ak;
        // bX = a ^ (ak & ~a) equals a | ak: for a=1100 and ak=1010, ak & ~a is 0010, and XOR with
        // 1100 gives 1110.
        this.a.bX = this.a.ak & (~this.a.a);
        this.a.bX = this.a.a ^ this.a.bX;
        this.a.bs = this.a.ak & this.a.a;
        this.a.aK = this.a.L | this.a.aK;
        this.a.aK = this.a.bz ^ this.a.aK;
        this.a.aK = this.a.h & (~this.a.aK);
        this.a.aK = this.a.bQ ^ this.a.aK;
        this.a.as = this.a.aK ^ this.a.as;
        this.a.w = this.a.as ^ this.a.w;
        this.a.aU = this.a.L | this.a.aU;
        this.a.aU = this.a.az ^ this.a.aU;
        this.a.aU = this.a.h & (~this.a.aU);
        this.a.aU = this.a.ba ^ this.a.aU;
        this.a.aU = this.a.aj & (~this.a.aU);
        this.a.aU = this.a.bi ^ this.a.aU;
        this.a.e = this.a.aU ^ this.a.e;
        // The next lines derive masks of e and u: aU = e & u, bi = u & ~e, ba = e & ~u, as = u &
        // ~e, bQ = e ^ u and bz = e | u. Finally (e | u) & ~u gives e & ~u again.
        this.a.aU = this.a.e & this.a.u;
        this.a.bi = this.a.u & (~this.a.aU);
        this.a.ba = this.a.e & (~this.a.u);
        this.a.az = this.a.ba & (~this.a.K);
        this.a.as = this.a.u & (~this.a.e);
        this.a.aK = this.a.K & this.a.as;
        this.a.bQ = this.a.e ^ this.a.u;
        this.a.bz = this.a.u | this.a.e;
        this.a.aX = this.a.bz & (~this.a.u);
        this.a.bJ = this.a.L | this.a.bJ;
        this.a.bJ = this.a.bj ^ this.a.bJ;
        this.a.bJ = this.a.bJ & this.a.h;
        this.a.bJ = this.a.aZ ^ this.a.bJ;
        this.a.bJ = this.a.bJ & this.a.aj;
        this.a.bJ = this.a.cd ^ this.a.bJ;
        // q is XOR-updated here and then combined with G in a set of masks once G has been
        // refreshed.
        this.a.q = this.a.bJ ^ this.a.q;
        this.a.bd = this.a.W & (~this.a.bd);
        this.a.bd = this.a.n ^ this.a.bd;
        this.a.bd = this.a.aI | this.a.bd;
        this.a.bh = this.a.W & this.a.bh;
        this.a.bh = this.a.bg ^ this.a.bh;
        this.a.bU = this.a.bh ^ this.a.bU;
        // p is XOR-updated here and again from the O-gated bK chain. The block of p and aj masks
        // that follows reads this first value.
        this.a.p = this.a.bU ^ this.a.p;
        this.a.bU = this.a.p ^ this.a.N;
        this.a.bh = this.a.bU & this.a.F;
        this.a.bh = this.a.bV ^ this.a.bh;
        this.a.at = this.a.bh ^ this.a.at;
        this.a.bh = this.a.p & (~this.a.aj);
        this.a.bV = this.a.aj | this.a.bh;
        this.a.bV = this.a.bV & (~this.a.N);
        this.a.bg = this.a.bh & (~this.a.N);
        // bh ^ (bh & ~N) equals bh & N, which is then masked by F.
        this.a.bg = this.a.bh ^ this.a.bg;
        this.a.bg = this.a.bg & this.a.F;
        this.a.n = this.a.bh ^ this.a.N;
        this.a.n = this.a.F & this.a.n;
        // bh is overwritten with N | bh only after bg and n have taken their copies of p & ~aj. It
        // is next read when bM is XORed into it.
        this.a.bh = this.a.N | this.a.bh;
        this.a.bJ = this.a.p ^ this.a.aj;
        this.a.bG = this.a.bJ ^ this.a.bG;
        this.a.cd = this.a.p & (~this.a.N);
        this.a.aq = this.a.cd ^ this.a.aq;
        this.a.aq = this.a.aq & (~this.a.x);
        // Recomputes p & ~N because the copy made just above has already been folded into aq.
        this.a.cd = this.a.p & (~this.a.N);
        this.a.cd = this.a.bJ ^ this.a.cd;
        this.a.cd = this.a.cd & this.a.F;
        this.a.cd = this.a.bV ^ this.a.cd;
        this.a.cd = this.a.x | this.a.cd;
        this.a.bV = this.a.p | this.a.aj;
        this.a.aZ = this.a.F & (~this.a.bV);
        this.a.aZ = this.a.bU ^ this.a.aZ;
        this.a.aB = this.a.aZ ^ this.a.aB;
        this.a.bV = this.a.N | this.a.bV;
        // bV was N | p | aj at this point, and XOR with p clears the p bits, leaving (N | aj) &
        // ~p. For p=1100, N=0010 and aj=0001, the OR is 1111 and the result is 0011.
        this.a.bV = this.a.p ^ this.a.bV;
        this.a.aZ = this.a.aj & (~this.a.p);
        this.a.bU = this.a.aj & (~this.a.aZ);
        this.a.bU = this.a.N | this.a.bU;
        this.a.bU = this.a.aZ ^ this.a.bU;
        this.a.bU = this.a.F & this.a.bU;
        this.a.bU = this.a.bJ ^ this.a.bU;
        this.a.ce = this.a.bU ^ this.a.ce;
        this.a.ay = this.a.aZ ^ this.a.ay;
        this.a.ay = this.a.ay & (~this.a.x);
        this.a.ay = this.a.bg ^ this.a.ay;
        this.a.ay = this.a.h & (~this.a.ay);
        this.a.ay = this.a.aB ^ this.a.ay;
        this.a.G = this.a.ay ^ this.a.G;
        // The next lines build masks of G and q: ay = G & ~q, aB = G & ~ay (which is G & q), bU =
        // G & q again, bj = q | G, bq = q & ~G, aL = bq | G (which is q | G again) and ci = q ^ G.
        this.a.ay = this.a.G & (~this.a.q);
        this.a.aB = this.a.G & (~this.a.ay);
        this.a.bg = this.a.a | this.a.G;
        this.a.bU = this.a.G & this.a.q;
        this.a.bJ = this.a.bU & this.a.a;
        this.a.bj = this.a.q | this.a.G;
        this.a.bq = this.a.q & (~this.a.G);
        this.a.aL = this.a.bq | this.a.G;
        this.a.ci = this.a.q ^ this.a.G;
        this.a.cb = this.a.a | this.a.ci;
        this.a.aZ = this.a.N | this.a.aZ;
        this.a.n = this.a.aZ ^ this.a.n;
        this.a.bM = this.a.n ^ this.a.bM;
        this.a.bM = this.a.h & this.a.bM;
        this.a.bM = this.a.ce ^ this.a.bM;
        this.a.Y = this.a.bM ^ this.a.Y;
        this.a.bM = this.a.p & this.a.aj;
        this.a.bh = this.a.bM ^ this.a.bh;
        this.a.bh = this.a.F | this.a.bh;
        this.a.bh = this.a.by ^ this.a.bh;
        this.a.aQ = this.a.bh ^ this.a.aQ;
        this.a.aQ = this.a.aQ & this.a.h;
        this.a.aQ = this.a.at ^ this.a.aQ;
        // C is XOR-updated here. The g and K masks that follow read the new C.
        this.a.C = this.a.aQ ^ this.a.C;
        this.a.aQ = this.a.C | this.a.g;
        this.a.aQ = this.a.K & (~this.a.aQ);
        this.a.at = this.a.C | this.a.K;
        this.a.bh = this.a.C | this.a.g;
        this.a.by = this.a.g & (~this.a.C);
        // ce is formed from by before by itself is masked with ~K. Masking with ~K a second time
        // changes nothing, so both fields end up holding g & ~C & ~K.
        this.a.ce = this.a.by & (~this.a.K);
        this.a.by = this.a.by & (~this.a.K);
        this.a.n = this.a.g & (~this.a.C);
        this.a.bM = this.a.bM & (~this.a.N);
        this.a.aZ = this.a.bM & this.a.F;
        this.a.aZ = this.a.bG ^ this.a.aZ;
        this.a.aq = this.a.aZ ^ this.a.aq;
        this.a.aq = this.a.h & (~this.a.aq);
        this.a.bM = this.a.F & (~this.a.bM);
        this.a.bM = this.a.bV ^ this.a.bM;
        this.a.cd = this.a.bM ^ this.a.cd;
        this.a.aq = this.a.cd ^ this.a.aq;
        this.a.ac = this.a.aq ^ this.a.ac;
        this.a.aq = this.a.ac & (~this.a.a);
        this.a.bl = this.a.W & (~this.a.bl);
        this.a.bl = this.a.aR ^ this.a.bl;
        this.a.bd = this.a.bl ^ this.a.bd;
        // t is XOR-updated here and again from the O-gated aP chain. The d, J, aN and bm masks in
        // between read this first value.
        this.a.t = this.a.bd ^ this.a.t;
        // d is read here with its entry value. It is written only once in this method, from the
        // ai-gated at chain, so every earlier read of d sees the value the object held on entry.
        this.a.bd = this.a.d & (~this.a.t);
        this.a.bd = this.a.bE ^ this.a.bd;
        this.a.bd = this.a.bd & (~this.a.l);
        this.a.cg = this.a.t | this.a.cg;
        this.a.cg = this.a.aN ^ this.a.cg;
        this.a.cg = this.a.cg ^ this.a.l;
        this.a.bl = this.a.aO & (~this.a.t);
        this.a.bl = this.a.bm ^ this.a.bl;
        this.a.aR = this.a.t | this.a.aN;
        this.a.aR = this.a.d ^ this.a.aR;
        this.a.be = this.a.aR ^ this.a.be;
        this.a.aR = this.a.J & (~this.a.t);
        this.a.aR = this.a.aO ^ this.a.aR;
        this.a.aR = this.a.aR & this.a.l;
        this.a.cd = this.a.t | this.a.J;
        this.a.cd = this.a.aN ^ this.a.cd;
        this.a.cd = this.a.l | this.a.cd;
        this.a.bM = this.a.t | this.a.J;
        this.a.bV = this.a.bm ^ this.a.t;
        this.a.bV = this.a.l & (~this.a.bV);
        this.a.bV = this.a.bM ^ this.a.bV;
        this.a.bV = this.a.af | this.a.bV;
        this.a.bM = this.a.d & (~this.a.t);
        this.a.bM = this.a.l | this.a.bM;
        this.a.aZ = this.a.bE & (~this.a.t);
        // bE ^ (bE & ~t) equals bE & t: for bE=1100 and t=1010 the AND-NOT gives 0100 and the XOR
        // gives 1000.
        this.a.aZ = this.a.bE ^ this.a.aZ;
        this.a.bw = this.a.aZ ^ this.a.bw;
        this.a.bw = this.a.af | this.a.bw;
        this.a.bd = this.a.aZ ^ this.a.bd;
        this.a.bd = this.a.af | this.a.bd;
        this.a.aR = this.a.aZ ^ this.a.aR;
        this.a.aR = this.a.aR & (~this.a.af);
        this.a.aR = this.a.t ^ this.a.aR;
        this.a.aR = this.a.B & (~this.a.aR);
        this.a.cf = this.a.aZ ^ this.a.cf;
        this.a.aZ = this.a.l | this.a.t;
        this.a.bV = this.a.aZ ^ this.a.bV;
        this.a.bV = this.a.B & (~this.a.bV);
        this.a.aZ = this.a.bm & (~this.a.t);
        this.a.aZ = this.a.J ^ this.a.aZ;
        this.a.aZ = this.a.aZ & this.a.l;
        this.a.aZ = this.a.J ^ this.a.aZ;
        this.a.aZ = this.a.af | this.a.aZ;
        this.a.bG = this.a.t | this.a.aN;
        this.a.bE = this.a.bE & (~this.a.t);
        this.a.bE = this.a.aO ^ this.a.bE;
        this.a.ax = this.a.bE ^ this.a.ax;
        this.a.ax = this.a.ax & (~this.a.af);
        this.a.ax = this.a.cg ^ this.a.ax;
        this.a.cg = this.a.bv & (~this.a.t);
        this.a.cg = this.a.d ^ this.a.cg;
        this.a.cg = this.a.cg & this.a.l;
        this.a.cg = this.a.bG ^ this.a.cg;
        this.a.bw = this.a.cg ^ this.a.bw;
        this.a.bm = this.a.bm & (~this.a.t);
        this.a.bm = this.a.aN ^ this.a.bm;
        this.a.aN = this.a.l & (~this.a.bm);
        this.a.aN = this.a.bl ^ this.a.aN;
        this.a.aZ = this.a.aN ^ this.a.aZ;
        this.a.bV = this.a.aZ ^ this.a.bV;
        // Q receives the XOR of the bV chain. It is then read only as a mask in the A-driven
        // block, against I, ag and derived values.
        this.a.Q = this.a.bV ^ this.a.Q;
        this.a.bM = this.a.bm ^ this.a.bM;
        this.a.bd = this.a.bM ^ this.a.bd;
        this.a.aR = this.a.bd ^ this.a.aR;
        this.a.M = this.a.aR ^ this.a.M;
        this.a.ch = this.a.t | this.a.ch;
        this.a.ch = this.a.bv ^ this.a.ch;
        this.a.cd = this.a.ch ^ this.a.cd;
        this.a.cd = this.a.cd & (~this.a.af);
        this.a.cd = this.a.cf ^ this.a.cd;
        this.a.cd = this.a.B & (~this.a.cd);
        this.a.cd = this.a.bw ^ this.a.cd;
        // y is XOR-updated here. Most of the following lines combine y with c, bF, bT or G to form
        // many short-lived masks.
        this.a.y = this.a.cd ^ this.a.y;
        this.a.cd = this.a.c | this.a.y;
        this.a.aP = this.a.cd ^ this.a.aP;
        this.a.cc = this.a.aP ^ this.a.cc;
        this.a.cc = this.a.G & (~this.a.cc);
        this.a.cd = this.a.bF | this.a.cd;
        this.a.cd = this.a.bT | this.a.cd;
        this.a.aL = this.a.y & this.a.aL;
        this.a.aL = this.a.G ^ this.a.aL;
        this.a.bw = this.a.bF | this.a.y;
        this.a.cf = this.a.y & this.a.bq;
        this.a.bv = this.a.c ^ this.a.y;
        this.a.aR = this.a.bT | this.a.bv;
        this.a.bd = this.a.bv & (~this.a.bF);
        this.a.bd = this.a.c ^ this.a.bd;
        this.a.bM = this.a.bv ^ this.a.bF;
        this.a.bm = this.a.bv & (~this.a.bF);
        this.a.bV = this.a.y & this.a.G;
        this.a.bV = this.a.a | this.a.bV;
        this.a.bV = this.a.aL ^ this.a.bV;
        // aL = c & ~y. Two lines down, aN = aL | y widens it to c | y.
        this.a.aL = this.a.c & (~this.a.y);
        this.a.aZ = this.a.aL & (~this.a.bF);
        this.a.aZ = this.a.aZ & (~this.a.bT);
        this.a.cd = this.a.aL ^ this.a.cd;
        this.a.cd = this.a.G & (~this.a.cd);
        this.a.aN = this.a.aL | this.a.y;
        this.a.bl = this.a.aN ^ this.a.bF;
        this.a.aZ = this.a.bl ^ this.a.aZ;
        this.a.aL = this.a.aL & (~this.a.bT);
        this.a.aL = this.a.aP ^ this.a.aL;
        this.a.aL = this.a.G & this.a.aL;
        this.a.aL = this.a.aZ ^ this.a.aL;
        this.a.aZ = this.a.y & this.a.c;
        this.a.aP = this.a.aZ & (~this.a.bT);
        this.a.aP = this.a.bd ^ this.a.aP;
        this.a.aP = this.a.G & (~this.a.aP);
        // With aZ = y & c, aZ ^ (aZ & ~bF) leaves y & c & bF.
        this.a.bl = this.a.aZ & (~this.a.bF);
        this.a.bl = this.a.aZ ^ this.a.bl;
        this.a.aR = this.a.bl ^ this.a.aR;
        this.a.aR = this.a.G & (~this.a.aR);
        this.a.bl = this.a.bl & (~this.a.bT);
        this.a.bl = this.a.bw ^ this.a.bl;
        this.a.aP = this.a.bl ^ this.a.aP;
        this.a.aZ = this.a.bT | this.a.aZ;
        this.a.aZ = this.a.bM ^ this.a.aZ;
        this.a.cd = this.a.aZ ^ this.a.cd;
        this.a.aZ = this.a.ci ^ this.a.y;
        this.a.bM = this.a.y & (~this.a.bq);
        this.a.bM = this.a.bU ^ this.a.bM;
        this.a.bl = this.a.y & this.a.bU;
        this.a.cb = this.a.bl ^ this.a.cb;
        this.a.bl = this.a.y & (~this.a.bF);
        this.a.bK = this.a.y ^ this.a.bK;
        this.a.bw = this.a.bT & (~this.a.bK);
        this.a.bw = this.a.bd ^ this.a.bw;
        this.a.aR = this.a.bw ^ this.a.aR;
        this.a.bw = this.a.y & (~this.a.ci);
        this.a.bw = this.a.ci ^ this.a.bw;
        this.a.bj = this.a.y & (~this.a.bj);
        this.a.bj = this.a.bq ^ this.a.bj;
        this.a.bd = this.a.y & (~this.a.c);
        // With bd = y & ~c, y & ~bd equals y & c: for y=1100 and c=1010, bd is 0100 and the result
        // is 1000.
        this.a.cg = this.a.y & (~this.a.bd);
        this.a.bG = this.a.bF | this.a.cg;
        this.a.bG = this.a.bv ^ this.a.bG;
        this.a.bG = this.a.bG & (~this.a.bT);
        this.a.bG = this.a.bK ^ this.a.bG;
        this.a.cc = this.a.bG ^ this.a.cc;
        this.a.bm = this.a.cg ^ this.a.bm;
        this.a.bl = this.a.cg ^ this.a.bl;
        this.a.cg = this.a.bd & (~this.a.bF);
        // bd ^ (bd & ~bF) equals bd & bF.
        this.a.cg = this.a.bd ^ this.a.cg;
        this.a.bG = this.a.G & (~this.a.cg);
        this.a.bK = this.a.bF | this.a.bd;
        // bd ^ (bF | bd) equals bF & ~bd.
        this.a.bK = this.a.bd ^ this.a.bK;
        this.a.bK = this.a.bT & (~this.a.bK);
        this.a.bK = this.a.bv ^ this.a.bK;
        this.a.bG = this.a.bK ^ this.a.bG;
        this.a.bK = this.a.bT | this.a.bd;
        this.a.bK = this.a.bl ^ this.a.bK;
        this.a.bK = this.a.G & this.a.bK;
        this.a.bK = this.a.cg ^ this.a.bK;
        this.a.bd = this.a.bF | this.a.bd;
        this.a.bd = this.a.aN ^ this.a.bd;
        this.a.bd = this.a.bT | this.a.bd;
        this.a.bd = this.a.bm ^ this.a.bd;
        this.a.bd = this.a.bd ^ this.a.G;
        this.a.bm = this.a.y & (~this.a.ay);
        this.a.bm = this.a.aB ^ this.a.bm;
        this.a.aN = this.a.a | this.a.bm;
        this.a.aN = this.a.bj ^ this.a.aN;
        this.a.bm = this.a.a | this.a.bm;
        this.a.bm = this.a.ay ^ this.a.bm;
        this.a.bj = this.a.y & (~this.a.G);
        this.a.bj = this.a.bq ^ this.a.bj;
        this.a.bj = this.a.a | this.a.bj;
        this.a.bj = this.a.bM ^ this.a.bj;
        this.a.aB = this.a.y & (~this.a.aB);
        this.a.aB = this.a.ci ^ this.a.aB;
        this.a.aB = this.a.a | this.a.aB;
        this.a.aB = this.a.cf ^ this.a.aB;
        this.a.cf = this.a.y & (~this.a.G);
        // G ^ (y & ~G) equals G | y: for G=1100 and y=1010, y & ~G is 0010, and XOR with 1100
        // gives 1110.
        this.a.cf = this.a.G ^ this.a.cf;
        this.a.ci = this.a.cf & (~this.a.a);
        this.a.ci = this.a.y ^ this.a.ci;
        this.a.cf = this.a.a | this.a.cf;
        this.a.ay = this.a.y & this.a.ay;
        this.a.ay = this.a.G ^ this.a.ay;
        this.a.cf = this.a.ay ^ this.a.cf;
        this.a.bM = this.a.a | this.a.ay;
        this.a.bM = this.a.aZ ^ this.a.bM;
        this.a.bq = this.a.y & (~this.a.G);
        this.a.bq = this.a.a | this.a.bq;
        this.a.bq = this.a.bw ^ this.a.bq;
        this.a.bU = this.a.y & this.a.bU;
        this.a.bU = this.a.q ^ this.a.bU;
        this.a.bU = this.a.a & this.a.bU;
        this.a.bU = this.a.aZ ^ this.a.bU;
        this.a.aJ = this.a.ch ^ this.a.aJ;
        this.a.aJ = this.a.af | this.a.aJ;
        this.a.aJ = this.a.be ^ this.a.aJ;
        this.a.aJ = this.a.aJ & this.a.B;
        this.a.aJ = this.a.ax ^ this.a.aJ;
        // S is XOR-updated here. The next block works through S and g masks: aJ = S & ~g, ax = g &
        // ~S, cg = S & g, and bl = g & ~cg, which is g & ~S.
        this.a.S = this.a.aJ ^ this.a.S;
        this.a.aJ = this.a.S & (~this.a.g);
        this.a.ax = this.a.g & (~this.a.S);
        this.a.be = this.a.ax & (~this.a.C);
        // ax ^ (ax & ~C) equals ax & C, which is then masked with ~K.
        this.a.be = this.a.ax ^ this.a.be;
        this.a.be = this.a.be & (~this.a.K);
        this.a.ax = this.a.ax & (~this.a.C);
        this.a.ax = this.a.aJ ^ this.a.ax;
        this.a.ch = this.a.ax & (~this.a.K);
        this.a.ax = this.a.ax & (~this.a.K);
        this.a.aZ = this.a.S ^ this.a.g;
        this.a.bw = this.a.aZ & (~this.a.C);
        this.a.cg = this.a.S & this.a.g;
        this.a.bl = this.a.g & (~this.a.cg);
        this.a.at = this.a.bl ^ this.a.at;
        this.a.bv = this.a.C | this.a.bl;
        this.a.bv = this.a.aJ ^ this.a.bv;
        this.a.bv = this.a.bv ^ this.a.K;
        this.a.bh = this.a.bl ^ this.a.bh;
        this.a.bE = this.a.bh & (~this.a.K);
        this.a.ax = this.a.bh ^ this.a.ax;
        this.a.n = this.a.cg ^ this.a.n;
        this.a.ce = this.a.n ^ this.a.ce;
        this.a.aO = this.a.cg & (~this.a.C);
        this.a.aO = this.a.aO & (~this.a.K);
        this.a.aO = this.a.bl ^ this.a.aO;
        this.a.bl = this.a.C | this.a.cg;
        this.a.ap = this.a.g | this.a.S;
        this.a.bk = this.a.ap & (~this.a.C);
        this.a.bt = this.a.C | this.a.ap;
        // ap ^ (C | ap) equals C & ~ap, because the OR only adds bits from C that are not already
        // in ap.
        this.a.bt = this.a.ap ^ this.a.bt;
        this.a.bt = this.a.bt ^ this.a.K;
        this.a.ah = this.a.C | this.a.ap;
        this.a.ah = this.a.aJ ^ this.a.ah;
        this.a.au = this.a.ah ^ this.a.au;
        this.a.ah = this.a.ap & (~this.a.C);
        this.a.ah = this.a.cg ^ this.a.ah;
        this.a.ah = this.a.ah & (~this.a.K);
        // ap is g | S at this point, so masking it with ~g gives S & ~g.
        this.a.aJ = this.a.ap & (~this.a.g);
        this.a.ch = this.a.aJ ^ this.a.ch;
        this.a.bw = this.a.aJ ^ this.a.bw;
        this.a.by = this.a.bw ^ this.a.by;
        this.a.bw = this.a.K & (~this.a.bw);
        this.a.bw = this.a.bh ^ this.a.bw;
        this.a.bh = this.a.C | this.a.aJ;
        this.a.bh = this.a.cg ^ this.a.bh;
        this.a.bE = this.a.bh ^ this.a.bE;
        this.a.bk = this.a.aJ ^ this.a.bk;
        this.a.bk = this.a.K | this.a.bk;
        this.a.bk = this.a.n ^ this.a.bk;
        this.a.ap = this.a.C | this.a.ap;
        this.a.ap = this.a.aZ ^ this.a.ap;
        this.a.ah = this.a.ap ^ this.a.ah;
        // W is rebuilt from its XOR-updated value using aA and ar as they stood on entry. Both are
        // written only afterward, so reordering would change which values are read.
        this.a.W = this.a.aA & this.a.W;
        this.a.W = this.a.ar ^ this.a.W;
        this.a.aI = this.a.W | this.a.aI;
        this.a.aI = this.a.bB ^ this.a.aI;
        // b is XOR-updated here. The following r, z and H masks all start from the new b.
        this.a.b = this.a.aI ^ this.a.b;
        this.a.aI = this.a.r & this.a.b;
        // aI = r & b, so r & ~aI equals r & ~b.
        this.a.bB = this.a.r & (~this.a.aI);
        this.a.bB = this.a.z | this.a.bB;
        this.a.bB = this.a.H & this.a.bB;
        this.a.av = this.a.aI ^ this.a.av;
        this.a.av = this.a.H & (~this.a.av);
        this.a.bD = this.a.av ^ this.a.bD;
        this.a.bD = this.a.al | this.a.bD;
        this.a.av = this.a.aI & (~this.a.z);
        // aI ^ (aI & ~z) equals aI & z. The AND with H that follows is taken from this value
        // before av is overwritten with H & ~av.
        this.a.av = this.a.aI ^ this.a.av;
        this.a.aI = this.a.H & this.a.av;
        this.a.av = this.a.H & (~this.a.av);
        // W is overwritten with b ^ r. Its earlier value survives only through what was folded
        // into aI and b just above.
        this.a.W = this.a.b ^ this.a.r;
        this.a.ar = this.a.z | this.a.W;
        // ar keeps z | W for the later ar ^ aC step, while aA turns the same value into W ^ (z |
        // W), which is z & ~W.
        this.a.aA = this.a.z | this.a.W;
        this.a.aA = this.a.W ^ this.a.aA;
        this.a.aA = this.a.H & (~this.a.aA);
        this.a.ap = this.a.W & (~this.a.z);
        // W ^ (W & ~z) equals W & z.
        this.a.ap = this.a.W ^ this.a.ap;
        this.a.aI = this.a.ap ^ this.a.aI;
        this.a.bB = this.a.ap ^ this.a.bB;
        this.a.aH = this.a.W ^ this.a.aH;
        this.a.aA = this.a.aH ^ this.a.aA;
        this.a.aA = this.a.j | this.a.aA;
        this.a.aA = this.a.bB ^ this.a.aA;
        this.a.aA = this.a.al | this.a.aA;
        this.a.bB = this.a.H & this.a.aH;
        this.a.aH = this.a.aH & (~this.a.H);
        this.a.W = this.a.z | this.a.W;
        this.a.W = this.a.b ^ this.a.W;
        this.a.ap = this.a.b & (~this.a.r);
        this.a.ap = this.a.ap ^ this.a.z;
        this.a.aH = this.a.ap ^ this.a.aH;
        this.a.aZ = this.a.z | this.a.b;
        this.a.aZ = this.a.H & (~this.a.aZ);
        this.a.aZ = this.a.W ^ this.a.aZ;
        this.a.aZ = this.a.aZ & (~this.a.j);
        this.a.W = this.a.b | this.a.r;
        this.a.n = this.a.H & this.a.W;
        this.a.n = this.a.ap ^ this.a.n;
        this.a.aZ = this.a.n ^ this.a.aZ;
        this.a.W = this.a.W & (~this.a.r);
        this.a.bB = this.a.W ^ this.a.bB;
        this.a.bB = this.a.j | this.a.bB;
        this.a.bB = this.a.aI ^ this.a.bB;
        this.a.bB = this.a.al & this.a.bB;
        this.a.an = this.a.b | this.a.an;
        this.a.an = this.a.aT ^ this.a.an;
        // ai is XOR-updated here and then acts as the selector for the next block. ai & X and ai &
        // ~X choose, bit by bit, which of two precomputed values reaches each result.
        this.a.ai = this.a.an ^ this.a.ai;
        this.a.an = this.a.M | this.a.ai;
        this.a.by = this.a.ai & (~this.a.by);
        this.a.by = this.a.ax ^ this.a.by;
        this.a.at = this.a.ai & this.a.at;
        this.a.at = this.a.be ^ this.a.at;
        this.a.at = this.a.at | this.a.aa;
        this.a.be = this.a.ai & (~this.a.w);
        this.a.ax = this.a.w | this.a.be;
        this.a.aQ = this.a.ai & (~this.a.aQ);
        this.a.aQ = this.a.bE ^ this.a.aQ;
        this.a.bl = this.a.ai & (~this.a.bl);
        this.a.bl = this.a.ch ^ this.a.bl;
        this.a.bl = this.a.aa | this.a.bl;
        this.a.ch = this.a.w | this.a.ai;
        this.a.aO = this.a.ai & this.a.aO;
        this.a.aO = this.a.bv ^ this.a.aO;
        this.a.at = this.a.aO ^ this.a.at;
        // This is the only write to d in this method. The d masks used in the later af block read
        // this value.
        this.a.d = this.a.at ^ this.a.d;
        this.a.ah = this.a.ai & (~this.a.ah);
        this.a.ah = this.a.bw ^ this.a.ah;
        this.a.bl = this.a.ah ^ this.a.bl;
        this.a.bl = this.a.bl ^ this.a.r;
        this.a.ah = this.a.ai & this.a.w;
        this.a.bw = this.a.w & (~this.a.ai);
        this.a.at = this.a.M & (~this.a.bw);
        this.a.aO = this.a.w & (~this.a.bw);
        this.a.au = this.a.ai & this.a.au;
        this.a.au = this.a.bt ^ this.a.au;
        this.a.au = this.a.aa | this.a.au;
        this.a.au = this.a.aQ ^ this.a.au;
        // x is written only here. Its earlier reads, as masks on aq, cd and ay, used the entry
        // value.
        this.a.x = this.a.au ^ this.a.x;
        this.a.ce = this.a.ai & this.a.ce;
        this.a.ce = this.a.bk ^ this.a.ce;
        this.a.ce = this.a.ce & (~this.a.aa);
        this.a.ce = this.a.by ^ this.a.ce;
        // f is written only here. The earlier L, v and D masks built from f used the entry value,
        // and the B and aG masks below use this one.
        this.a.f = this.a.ce ^ this.a.f;
        this.a.ce = this.a.ai ^ this.a.w;
        this.a.bx = this.a.b | this.a.bx;
        this.a.bx = this.a.aC ^ this.a.bx;
        this.a.k = this.a.bx ^ this.a.k;
        this.a.bx = this.a.b & (~this.a.z);
        this.a.bx = this.a.r ^ this.a.bx;
        this.a.av = this.a.bx ^ this.a.av;
        this.a.bx = this.a.z | this.a.b;
        this.a.bx = this.a.b ^ this.a.bx;
        this.a.aC = this.a.H & (~this.a.bx);
        this.a.aC = this.a.ar ^ this.a.aC;
        this.a.aC = this.a.j | this.a.aC;
        this.a.bH = this.a.b | this.a.bH;
        this.a.bH = this.a.bW ^ this.a.bH;
        // i is XOR-updated here, then used to gate several chains (bV, cb, ay, bq, cf, ci, bg),
        // each masked with ak afterward.
        this.a.i = this.a.bH ^ this.a.i;
        this.a.bV = this.a.i & this.a.bV;
        this.a.bV = this.a.bm ^ this.a.bV;
        this.a.bV = this.a.ak & this.a.bV;
        this.a.cb = this.a.i & this.a.cb;
        this.a.cb = this.a.aB ^ this.a.cb;
        this.a.cb = this.a.cb | this.a.ak;
        this.a.ay = this.a.i & this.a.ay;
        this.a.ay = this.a.bJ ^ this.a.ay;
        this.a.ay = this.a.ak | this.a.ay;
        this.a.bq = this.a.i & this.a.bq;
        this.a.bq = this.a.aN ^ this.a.bq;
        this.a.bq = this.a.bq & (~this.a.ak);
        this.a.cf = this.a.i & this.a.cf;
        this.a.cf = this.a.bj ^ this.a.cf;
        this.a.ay = this.a.cf ^ this.a.ay;
        // P is written only here. The earlier af and P masks used the entry value; the masks built
        // from the second af update read this one.
        this.a.P = this.a.ay ^ this.a.P;
        this.a.ci = this.a.i & (~this.a.ci);
        this.a.ci = this.a.bM ^ this.a.ci;
        this.a.cb = this.a.ci ^ this.a.cb;
        this.a.B = this.a.cb ^ this.a.B;
        // The next lines form masks of f and B: f ^ (f & ~B) equals f & B, bM = B | f, ay = f ^ B
        // and cf = f & ~B.
        this.a.cb = this.a.f & (~this.a.B);
        this.a.cb = this.a.f ^ this.a.cb;
        this.a.bM = this.a.B | this.a.f;
        this.a.ay = this.a.f ^ this.a.B;
        this.a.cf = this.a.f & (~this.a.B);
        this.a.bV = this.a.ci ^ this.a.bV;
        this.a.F = this.a.bV ^ this.a.F;
        this.a.bg = this.a.i & this.a.bg;
        this.a.bg = this.a.bU ^ this.a.bg;
        this.a.bq = this.a.bg ^ this.a.bq;
        // aG is written only here. The earlier aX, aS, bs and ci chains used the entry value, and
        // the later L and v chains use this one.
        this.a.aG = this.a.bq ^ this.a.aG;
        this.a.bq = this.a.f | this.a.aG;
        this.a.bg = this.a.f & (~this.a.aG);
        this.a.am = this.a.am & (~this.a.b);
        this.a.am = this.a.bP ^ this.a.am;
        this.a.ag = this.a.am ^ this.a.ag;
        this.a.am = this.a.Q & this.a.ag;
        this.a.bP = this.a.I ^ this.a.ag;
        this.a.bU = this.a.Q & this.a.bP;
        this.a.bV = this.a.I & (~this.a.ag);
        this.a.ci = this.a.ag | this.a.bV;
        this.a.bj = this.a.I | this.a.ag;
        this.a.aN = this.a.ag & (~this.a.I);
        this.a.bJ = this.a.ag & (~this.a.aN);
        this.a.aB = this.a.Y & (~this.a.aN);
        this.a.bm = this.a.b & (~this.a.z);
        this.a.bH = this.a.bm & (~this.a.H);
        this.a.bH = this.a.j | this.a.bH;
        this.a.bH = this.a.aH ^ this.a.bH;
        this.a.bD = this.a.bH ^ this.a.bD;
        // O is XOR-updated here and then gates four chains in turn (bK, aL, aR, aP). O & ~X keeps
        // the bits set in O and clear in X.
        this.a.O = this.a.bD ^ this.a.O;
        this.a.bK = this.a.O & (~this.a.bK);
        this.a.bK = this.a.bG ^ this.a.bK;
        this.a.p = this.a.bK ^ this.a.p;
        this.a.bK = this.a.p & (~this.a.x);
        this.a.bG = this.a.F | this.a.p;
        this.a.bD = this.a.p & this.a.x;
        this.a.aL = this.a.O & (~this.a.aL);
        this.a.aL = this.a.cc ^ this.a.aL;
        this.a.aL = this.a.aL ^ this.a.b;
        this.a.cc = this.a.aL & this.a.bl;
        this.a.aR = this.a.O & (~this.a.aR);
        this.a.aR = this.a.bd ^ this.a.aR;
        // This is the second update of L. Only the masks after this point see it.
        this.a.L = this.a.aR ^ this.a.L;
        this.a.aR = this.a.L & (~this.a.f);
        this.a.bd = this.a.f | this.a.L;
        this.a.aP = this.a.O & this.a.aP;
        this.a.aP = this.a.cd ^ this.a.aP;
        this.a.t = this.a.aP ^ this.a.t;
        this.a.aP = this.a.t & (~this.a.B);
        this.a.cd = this.a.B | this.a.t;
        this.a.bm = this.a.H & this.a.bm;
        this.a.bm = this.a.bx ^ this.a.bm;
        this.a.bm = this.a.j | this.a.bm;
        this.a.bm = this.a.av ^ this.a.bm;
        this.a.bB = this.a.bm ^ this.a.bB;
        // A is XOR-updated here and is read by almost every line after it, mostly as A & X or A &
        // ~X against I, ag, bF and c.
        this.a.A = this.a.bB ^ this.a.A;
        this.a.bB = this.a.A & (~this.a.bj);
        this.a.bB = this.a.Q & this.a.bB;
        this.a.av = this.a.A & (~this.a.ag);
        this.a.av = this.a.Q | this.a.av;
        this.a.bj = this.a.bj ^ this.a.A;
        this.a.bB = this.a.bj ^ this.a.bB;
        this.a.bx = this.a.A & this.a.I;
        this.a.bx = this.a.ag ^ this.a.bx;
        this.a.bx = this.a.Q & this.a.bx;
        this.a.bH = this.a.A & (~this.a.aN);
        this.a.bH = this.a.bV ^ this.a.bH;
        this.a.aH = this.a.Q & this.a.bH;
        this.a.aH = this.a.bJ ^ this.a.aH;
        this.a.bW = this.a.A & this.a.ci;
        this.a.bW = this.a.I ^ this.a.bW;
        this.a.am = this.a.bW ^ this.a.am;
        this.a.am = this.a.Y & this.a.am;
        this.a.bW = this.a.bF | this.a.A;
        this.a.ar = this.a.c | this.a.bW;
        // ar and bW take the same c | bF | A. bW then becomes A ^ that, which is (c | bF) & ~A.
        this.a.bW = this.a.c | this.a.bW;
        this.a.bW = this.a.A ^ this.a.bW;
        this.a.by = this.a.A & (~this.a.I);
        this.a.by = this.a.bP ^ this.a.by;
        this.a.bk = this.a.Q & this.a.by;
        this.a.by = this.a.by & (~this.a.Q);
        this.a.au = this.a.A & (~this.a.bJ);
        this.a.au = this.a.ag ^ this.a.au;
        this.a.aQ = this.a.A & this.a.bF;
        this.a.bt = this.a.aQ & (~this.a.I);
        this.a.bt = this.a.bo ^ this.a.bt;
        this.a.bt = this.a.bt & (~this.a.bb);
        this.a.bv = this.a.aQ & (~this.a.c);
        this.a.bE = this.a.aQ ^ this.a.c;
        this.a.bE = this.a.bE | this.a.I;
        this.a.bE = this.a.aQ ^ this.a.bE;
        this.a.bE = this.a.bb | this.a.bE;
        this.a.aT = this.a.A & (~this.a.aN);
        this.a.aT = this.a.aN ^ this.a.aT;
        this.a.aT = this.a.aT & (~this.a.Q);
        this.a.aT = this.a.bH ^ this.a.aT;
        this.a.aB = this.a.aT ^ this.a.aB;
        this.a.aT = this.a.bF ^ this.a.A;
        this.a.ar = this.a.aT ^ this.a.ar;
        this.a.bH = this.a.I & this.a.ar;
        this.a.bH = this.a.bb | this.a.bH;
        this.a.ar = this.a.I & (~this.a.ar);
        this.a.aI = this.a.c | this.a.aT;
        this.a.W = this.a.aI | this.a.I;
        this.a.W = this.a.bW ^ this.a.W;
        this.a.bE = this.a.W ^ this.a.bE;
        this.a.bE = this.a.k & this.a.bE;
        this.a.aI = this.a.aI & (~this.a.I);
        this.a.W = this.a.A & (~this.a.bF);
        this.a.aS = this.a.W ^ this.a.aS;
        this.a.aS = this.a.aS & (~this.a.bb);
        this.a.bW = this.a.W ^ this.a.c;
        // W was A & ~bF, which bW has just copied, so A & ~W equals A & bF.
        this.a.W = this.a.A & (~this.a.W);
        this.a.W = this.a.c | this.a.W;
        this.a.W = this.a.aQ ^ this.a.W;
        this.a.W = this.a.I & (~this.a.W);
        this.a.W = this.a.aT ^ this.a.W;
        this.a.n = this.a.A & this.a.aN;
        this.a.n = this.a.aN ^ this.a.n;
        this.a.n = this.a.Q & (~this.a.n);
        this.a.n = this.a.bj ^ this.a.n;
        this.a.am = this.a.n ^ this.a.am;
        this.a.n = this.a.A & (~this.a.I);
        this.a.n = this.a.ag ^ this.a.n;
        this.a.by = this.a.n ^ this.a.by;
        this.a.by = this.a.Y & (~this.a.by);
        this.a.bj = this.a.Q & (~this.a.n);
        this.a.bj = this.a.au ^ this.a.bj;
        this.a.bj = this.a.Y & this.a.bj;
        this.a.au = this.a.A & (~this.a.bP);
        this.a.au = this.a.bP ^ this.a.au;
        this.a.bU = this.a.au ^ this.a.bU;
        this.a.bU = this.a.Y & (~this.a.bU);
        this.a.bU = this.a.aH ^ this.a.bU;
        this.a.bU = this.a.e | this.a.bU;
        this.a.au = this.a.Q & (~this.a.au);
        this.a.aH = this.a.A & (~this.a.bV);
        this.a.aH = this.a.bP ^ this.a.aH;
        this.a.aH = this.a.Q | this.a.aH;
        this.a.aH = this.a.n ^ this.a.aH;
        this.a.bj = this.a.aH ^ this.a.bj;
        this.a.bU = this.a.bj ^ this.a.bU;
        // This is the second XOR update of h. The next line masks bG with this new value.
        this.a.h = this.a.bU ^ this.a.h;
        this.a.bG = this.a.h & this.a.bG;
        this.a.bU = this.a.A & (~this.a.I);
        this.a.bU = this.a.bJ ^ this.a.bU;
        this.a.bJ = this.a.Q & (~this.a.bU);
        this.a.bJ = this.a.bU ^ this.a.bJ;
        this.a.bU = this.a.A & this.a.ag;
        this.a.bU = this.a.bP ^ this.a.bU;
        this.a.bP = this.a.Q & this.a.bU;
        this.a.bP = this.a.I ^ this.a.bP;
        this.a.bP = this.a.Y & this.a.bP;
        this.a.bP = this.a.bx ^ this.a.bP;
        this.a.bP = this.a.e | this.a.bP;
        this.a.av = this.a.bU ^ this.a.av;
        this.a.by = this.a.av ^ this.a.by;
        this.a.bP = this.a.by ^ this.a.bP;
        // v is written only here. The earlier L, f and D masks used the entry value.
        this.a.v = this.a.bP ^ this.a.v;
        this.a.bP = this.a.L & (~this.a.v);
        // bP = L & ~v, so L & ~bP equals L & v: for L=1100 and v=1010, bP is 0100 and the result
        // is 1000.
        this.a.by = this.a.L & (~this.a.bP);
        this.a.bd = this.a.bP ^ this.a.bd;
        this.a.bd = this.a.bd & (~this.a.aG);
        this.a.bd = this.a.v ^ this.a.bd;
        this.a.av = this.a.f | this.a.bP;
        this.a.av = this.a.L ^ this.a.av;
        this.a.av = this.a.aG | this.a.av;
        this.a.bU = this.a.f | this.a.bP;
        this.a.bx = this.a.bP & (~this.a.f);
        this.a.bj = this.a.v & (~this.a.L);
        this.a.aH = this.a.f | this.a.bj;
        this.a.n = this.a.f | this.a.bj;
        this.a.n = this.a.by ^ this.a.n;
        this.a.by = this.a.L | this.a.bj;
        this.a.aH = this.a.by ^ this.a.aH;
        this.a.aH = this.a.aG | this.a.aH;
        this.a.by = this.a.by & (~this.a.f);
        this.a.by = this.a.v ^ this.a.by;
        this.a.aH = this.a.by ^ this.a.aH;
        this.a.bj = this.a.bj & (~this.a.f);
        this.a.bj = this.a.bP ^ this.a.bj;
        this.a.bg = this.a.bj ^ this.a.bg;
        this.a.bj = this.a.L | this.a.v;
        this.a.aR = this.a.bj ^ this.a.aR;
        // aR has just become (L | v) ^ (L & ~f). aG & ~aR, XORed with v, gives bj its final value.
        this.a.bj = this.a.aG & (~this.a.aR);
        this.a.bj = this.a.v ^ this.a.bj;
        this.a.av = this.a.aR ^ this.a.av;
        this.a.aR = this.a.v ^ this.a.f;
        this.a.bP = this.a.aR | this.a.aG;
        this.a.bP = this.a.bx ^ this.a.bP;
        this.a.aR = this.a.aR | this.a.aG;
        this.a.aR = this.a.n ^ this.a.aR;
        this.a.n = this.a.v ^ this.a.L;
        this.a.bU = this.a.n ^ this.a.bU;
        this.a.bq = this.a.bU ^ this.a.bq;
        this.a.bU = this.a.A & this.a.ci;
        this.a.au = this.a.bU ^ this.a.au;
        this.a.au = this.a.Y & this.a.au;
        this.a.au = this.a.bB ^ this.a.au;
        this.a.au = this.a.au & (~this.a.e);
        this.a.au = this.a.aB ^ this.a.au;
        // This is the second update of af. The masks against P and d that follow are taken from
        // it, while masks built from the first update are not recomputed.
        this.a.af = this.a.au ^ this.a.af;
        this.a.au = this.a.af & (~this.a.P);
        this.a.aB = this.a.af & (~this.a.P);
        this.a.bB = this.a.af & this.a.P;
        this.a.bU = this.a.af & this.a.P;
        this.a.n = this.a.af & this.a.d;
        this.a.bx = this.a.P ^ this.a.af;
        this.a.bx = this.a.d & this.a.bx;
        this.a.by = this.a.af & this.a.P;
        this.a.ci = this.a.A & this.a.ci;
        this.a.ci = this.a.bV ^ this.a.ci;
        this.a.bk = this.a.ci ^ this.a.bk;
        this.a.bk = this.a.Y & (~this.a.bk);
        this.a.bk = this.a.bJ ^ this.a.bk;
        this.a.bk = this.a.bk & (~this.a.e);
        this.a.bk = this.a.am ^ this.a.bk;
        this.a.V = this.a.bk ^ this.a.V;
        // bk = bF & ~A, so bk | A on the next line equals bF | A.
        this.a.bk = this.a.bF & (~this.a.A);
        this.a.am = this.a.bk | this.a.A;
        this.a.bJ = this.a.am & (~this.a.c);
        this.a.bJ = this.a.bF ^ this.a.bJ;
        this.a.aI = this.a.bJ ^ this.a.aI;
        this.a.bH = this.a.aI ^ this.a.bH;
        this.a.bE = this.a.bH ^ this.a.bE;
        // The XOR with z is applied after the whole bE chain has been assembled. The bl masks
        // below use the result.
        this.a.bE = this.a.bE ^ this.a.z;
        // bH and ci both get bl | bE, and aI and bV both get bE & ~bl. Each copy has its own
        // field, so later writes to one leave the other intact.
        this.a.bH = this.a.bl | this.a.bE;
        this.a.aI = this.a.bE & (~this.a.bl);
        this.a.ci = this.a.bl | this.a.bE;
        this.a.bV = this.a.bE & (~this.a.bl);
        this.a.ar = this.a.bJ ^ this.a.ar;
        this.a.am = this.a.am & (~this.a.c);
        this.a.am = this.a.am & (~this.a.I);
        this.a.am = this.a.bv ^ this.a.am;
        this.a.am = this.a.k & (~this.a.am);
        this.a.bL = this.a.bk ^ this.a.bL;
        this.a.bL = this.a.bL | this.a.I;
        this.a.bL = this.a.c ^ this.a.bL;
        this.a.bL = this.a.bb | this.a.bL;
        this.a.bv = this.a.c | this.a.bk;
        this.a.bv = this.a.bF ^ this.a.bv;
        this.a.aN = this.a.I & this.a.bv;
        this.a.aN = this.a.bW ^ this.a.aN;
        this.a.aN = this.a.aN & (~this.a.bb);
        this.a.aN = this.a.W ^ this.a.aN;
        this.a.bv = this.a.bv & (~this.a.I);
        this.a.bv = this.a.aT ^ this.a.bv;
        this.a.bL = this.a.bv ^ this.a.bL;
        this.a.bv = this.a.bk & (~this.a.c);
        // bk ^ (bk & ~c) equals bk & c, which is then masked with I.
        this.a.bv = this.a.bk ^ this.a.bv;
        this.a.bv = this.a.I & this.a.bv;
        this.a.bv = this.a.bo ^ this.a.bv;
        this.a.bt = this.a.bv ^ this.a.bt;
        this.a.bt = this.a.k & (~this.a.bt);
        this.a.bt = this.a.aN ^ this.a.bt;
        // N is XOR-updated here. The masks that follow pair it with F: N & ~F in two fields, F ^
        // N, and N & F in two fields.
        this.a.N = this.a.bt ^ this.a.N;
        this.a.bt = this.a.N & (~this.a.F);
        this.a.aN = this.a.F ^ this.a.N;
        this.a.bv = this.a.N & (~this.a.F);
        this.a.bo = this.a.N & this.a.F;
        this.a.W = this.a.N & this.a.F;
        // c | bk is XORed with aT. This is the last write the method makes, so every field holds
        // its result once the call returns.
        this.a.ap = this.a.c | this.a.bk;
        this.a.ap = this.a.aT ^ this.a.ap;
    }
}
