/*
 * Holds fixed integer tables: several hundred named int constants with small values written in
 * hex, then many named int arrays of large decimal values. Nothing here computes, so other code
 * reads the fields directly and no setup call or call order is needed. The one exception is that
 * the arrays are built when the class is initialized. The scalar constants repeat values freely,
 * so a value read at run time cannot be traced back to a single name. The arrays share many
 * entries with one another, and two pairs hold identical contents, yet each array is a separate
 * object.
 */
package app.ids;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries no data of its own because every field is
 * static.
 */
public final class ResourceIds {

    /**
     * Each static final int set from a literal is a compile-time constant. javac copies the value
     * into every class that reads it, so a changed number takes effect only after those readers
     * are recompiled. Reading such a field also does not trigger initialization of this class.
     */
    public static final int RES_A0 = 0x00000000;
    /**
     * A hex literal with leading zeros is an ordinary non-negative int, so 0x00000008 is 8. Every
     * int constant in this class lies between 0 and 0x40 (64), so none is negative and each fits
     * in seven bits.
     */
    public static final int RES_A3 = 0x00000008;
    /**
     * 0x1a is 1*16+10 = 26, the same value held by RES_Z0 and RES_b8. A switch cannot use two of
     * these names as case labels, because equal constant values are a duplicate-label compile
     * error.
     */
    public static final int RES_A5 = 0x0000001a;
    public static final int RES_A6 = 0x00000007;
    /**
     * 0x33 is 3*16+3 = 51. The names ending in 8 run as follows: lower-case a8 to z8 hold 25 to
     * 50, A8 to D8 continue with 51 to 54, and E8 to L8 resume at 57 to 64. No int constant here
     * holds 55 or 56.
     */
    public static final int RES_A8 = 0x00000033;
    public static final int RES_B0 = 0x00000001;
    /**
     * Zero is shared by many names, among them RES_A0, RES_B7, RES_E and RES_l. A 0 seen at run
     * time therefore does not say which of them produced it.
     */
    public static final int RES_B1 = 0x00000000;
    public static final int RES_B3 = 0x00000009;
    public static final int RES_B5 = 0x0000001d;
    public static final int RES_B7 = 0x00000000;
    public static final int RES_B8 = 0x00000034;
    /**
     * A0 and B0 hold 0 and 1, and this run then jumps to 3. No name made of an upper-case letter
     * and 0 holds 2. From here the run climbs by one per letter up to RES_Z0 at 26.
     */
    public static final int RES_C0 = 0x00000003;
    public static final int RES_C1 = 0x00000001;
    public static final int RES_C5 = 0x0000001e;
    public static final int RES_C7 = 0x00000001;
    public static final int RES_C8 = 0x00000035;
    public static final int RES_D0 = 0x00000004;
    public static final int RES_D3 = 0x00000000;
    public static final int RES_D5 = 0x0000001f;
    public static final int RES_D7 = 0x00000002;
    public static final int RES_D8 = 0x00000036;
    /**
     * The single upper-case letter names E through P count from 0 to 11. R through Y start again
     * at 1 and run to 8, so RES_R equals RES_F (1) and RES_Y equals RES_M (8).
     */
    public static final int RES_E = 0x00000000;
    public static final int RES_E0 = 0x00000005;
    public static final int RES_E1 = 0x00000000;
    public static final int RES_E3 = 0x00000001;
    public static final int RES_E4 = 0x00000000;
    public static final int RES_E5 = 0x00000020;
    public static final int RES_E7 = 0x00000003;
    public static final int RES_E8 = 0x00000039;
    public static final int RES_F = 0x00000001;
    public static final int RES_F0 = 0x00000006;
    public static final int RES_F1 = 0x00000001;
    public static final int RES_F3 = 0x00000002;
    public static final int RES_F4 = 0x00000001;
    public static final int RES_F5 = 0x00000021;
    public static final int RES_F7 = 0x00000004;
    public static final int RES_F8 = 0x0000003a;
    public static final int RES_G = 0x00000002;
    public static final int RES_G0 = 0x00000007;
    public static final int RES_G1 = 0x00000002;
    public static final int RES_G3 = 0x00000003;
    public static final int RES_G4 = 0x00000002;
    public static final int RES_G7 = 0x00000005;
    public static final int RES_G8 = 0x0000003b;
    public static final int RES_H = 0x00000003;
    public static final int RES_H0 = 0x00000008;
    public static final int RES_H3 = 0x00000004;
    public static final int RES_H4 = 0x00000003;
    public static final int RES_H7 = 0x00000006;
    public static final int RES_H8 = 0x0000003c;
    public static final int RES_I = 0x00000004;
    public static final int RES_I0 = 0x00000009;
    public static final int RES_I3 = 0x00000005;
    public static final int RES_I4 = 0x00000004;
    public static final int RES_I7 = 0x00000007;
    public static final int RES_I8 = 0x0000003d;
    public static final int RES_J = 0x00000005;
    public static final int RES_J0 = 0x0000000a;
    public static final int RES_J3 = 0x00000006;
    public static final int RES_J7 = 0x00000008;
    public static final int RES_J8 = 0x0000003e;
    public static final int RES_K = 0x00000006;
    public static final int RES_K0 = 0x0000000b;
    public static final int RES_K3 = 0x00000007;
    /**
     * K4 through X4 count from 0 to 13 in steps of one. K6 through Z6 follow the same steps and
     * reach 15 at RES_Z6.
     */
    public static final int RES_K4 = 0x00000000;
    public static final int RES_K6 = 0x00000000;
    public static final int RES_K7 = 0x00000009;
    public static final int RES_K8 = 0x0000003f;
    public static final int RES_L = 0x00000007;
    public static final int RES_L0 = 0x0000000c;
    public static final int RES_L3 = 0x00000008;
    public static final int RES_L4 = 0x00000001;
    public static final int RES_L6 = 0x00000001;
    public static final int RES_L7 = 0x0000000a;
    public static final int RES_L8 = 0x00000040;
    public static final int RES_M = 0x00000008;
    public static final int RES_M0 = 0x0000000d;
    public static final int RES_M3 = 0x00000009;
    public static final int RES_M4 = 0x00000002;
    public static final int RES_M5 = 0x00000000;
    public static final int RES_M6 = 0x00000002;
    public static final int RES_M7 = 0x0000000b;
    public static final int RES_N = 0x00000009;
    public static final int RES_N0 = 0x0000000e;
    public static final int RES_N4 = 0x00000003;
    public static final int RES_N6 = 0x00000003;
    public static final int RES_N7 = 0x0000000c;
    /**
     * RES_N8, RES_O8 and RES_P8 hold 0, 1 and 2. This breaks from the upper-case 8 names just
     * above them, which sit between 51 and 64.
     */
    public static final int RES_N8 = 0x00000000;
    public static final int RES_O = 0x0000000a;
    public static final int RES_O0 = 0x0000000f;
    public static final int RES_O2 = 0x00000000;
    public static final int RES_O3 = 0x00000000;
    public static final int RES_O4 = 0x00000004;
    public static final int RES_O6 = 0x00000004;
    public static final int RES_O7 = 0x0000000d;
    public static final int RES_O8 = 0x00000001;
    public static final int RES_P = 0x0000000b;
    public static final int RES_P0 = 0x00000010;
    public static final int RES_P2 = 0x00000001;
    public static final int RES_P3 = 0x00000001;
    public static final int RES_P4 = 0x00000005;
    public static final int RES_P6 = 0x00000005;
    public static final int RES_P7 = 0x0000000e;
    public static final int RES_P8 = 0x00000002;
    public static final int RES_Q0 = 0x00000011;
    public static final int RES_Q2 = 0x00000002;
    public static final int RES_Q3 = 0x00000002;
    public static final int RES_Q4 = 0x00000006;
    public static final int RES_Q6 = 0x00000006;
    public static final int RES_Q7 = 0x0000000f;
    public static final int RES_R = 0x00000001;
    public static final int RES_R0 = 0x00000012;
    public static final int RES_R2 = 0x00000003;
    public static final int RES_R3 = 0x00000003;
    public static final int RES_R4 = 0x00000007;
    public static final int RES_R5 = 0x00000000;
    public static final int RES_R6 = 0x00000007;
    public static final int RES_R7 = 0x00000010;
    public static final int RES_S = 0x00000002;
    public static final int RES_S0 = 0x00000013;
    public static final int RES_S3 = 0x00000004;
    public static final int RES_S4 = 0x00000008;
    public static final int RES_S6 = 0x00000008;
    public static final int RES_S7 = 0x00000011;
    public static final int RES_T = 0x00000003;
    public static final int RES_T0 = 0x00000014;
    public static final int RES_T3 = 0x00000005;
    public static final int RES_T4 = 0x00000009;
    public static final int RES_T5 = 0x00000000;
    public static final int RES_T6 = 0x00000009;
    public static final int RES_T7 = 0x00000012;
    public static final int RES_U = 0x00000004;
    public static final int RES_U0 = 0x00000015;
    public static final int RES_U2 = 0x00000000;
    public static final int RES_U3 = 0x00000006;
    public static final int RES_U4 = 0x0000000a;
    public static final int RES_U6 = 0x0000000a;
    public static final int RES_U7 = 0x00000013;
    public static final int RES_V = 0x00000005;
    public static final int RES_V0 = 0x00000016;
    public static final int RES_V3 = 0x0000000a;
    public static final int RES_V4 = 0x0000000b;
    public static final int RES_V6 = 0x0000000b;
    public static final int RES_V7 = 0x00000014;
    public static final int RES_W = 0x00000006;
    public static final int RES_W0 = 0x00000017;
    public static final int RES_W1 = 0x00000000;
    public static final int RES_W2 = 0x00000000;
    public static final int RES_W3 = 0x0000000b;
    public static final int RES_W4 = 0x0000000c;
    public static final int RES_W5 = 0x00000000;
    public static final int RES_W6 = 0x0000000c;
    public static final int RES_W7 = 0x00000015;
    public static final int RES_X = 0x00000007;
    public static final int RES_X0 = 0x00000018;
    public static final int RES_X1 = 0x00000001;
    public static final int RES_X2 = 0x00000001;
    public static final int RES_X4 = 0x0000000d;
    public static final int RES_X5 = 0x00000001;
    public static final int RES_X6 = 0x0000000d;
    public static final int RES_X7 = 0x00000016;
    public static final int RES_Y = 0x00000008;
    public static final int RES_Y0 = 0x00000019;
    public static final int RES_Y2 = 0x00000002;
    public static final int RES_Y3 = 0x00000000;
    public static final int RES_Y5 = 0x00000002;
    public static final int RES_Y6 = 0x0000000e;
    public static final int RES_Y7 = 0x00000017;
    public static final int RES_Z0 = 0x0000001a;
    public static final int RES_Z1 = 0x00000000;
    public static final int RES_Z2 = 0x00000003;
    public static final int RES_Z3 = 0x00000001;
    public static final int RES_Z5 = 0x00000003;
    public static final int RES_Z6 = 0x0000000f;
    public static final int RES_Z7 = 0x00000018;
    /**
     * 0x1b is 16+11 = 27. The lower-case 1 names a1 to k1 run from 27 to 37, and l1 to n1 run from
     * 39 to 41, so none of them holds 38 (RES_n8 does). p1 through v1 then restart at 0.
     */
    public static final int RES_a1 = 0x0000001b;
    public static final int RES_a2 = 0x00000001;
    public static final int RES_a3 = 0x00000004;
    public static final int RES_a5 = 0x00000000;
    public static final int RES_a6 = 0x00000004;
    public static final int RES_a7 = 0x00000010;
    public static final int RES_a8 = 0x00000019;
    public static final int RES_b0 = 0x00000000;
    public static final int RES_b1 = 0x0000001c;
    public static final int RES_b2 = 0x00000002;
    public static final int RES_b3 = 0x00000005;
    public static final int RES_b5 = 0x00000001;
    public static final int RES_b6 = 0x00000005;
    public static final int RES_b7 = 0x00000011;
    public static final int RES_b8 = 0x0000001a;
    public static final int RES_c0 = 0x00000001;
    public static final int RES_c1 = 0x0000001d;
    public static final int RES_c2 = 0x00000003;
    public static final int RES_c3 = 0x00000006;
    public static final int RES_c4 = 0x00000000;
    public static final int RES_c5 = 0x00000002;
    public static final int RES_c6 = 0x00000006;
    public static final int RES_c7 = 0x00000012;
    public static final int RES_c8 = 0x0000001b;
    public static final int RES_d1 = 0x0000001e;
    public static final int RES_d2 = 0x00000004;
    public static final int RES_d3 = 0x00000007;
    public static final int RES_d4 = 0x00000001;
    public static final int RES_d5 = 0x00000003;
    public static final int RES_d6 = 0x00000007;
    public static final int RES_d7 = 0x00000013;
    public static final int RES_d8 = 0x0000001c;
    public static final int RES_e0 = 0x00000000;
    public static final int RES_e1 = 0x0000001f;
    public static final int RES_e2 = 0x00000005;
    public static final int RES_e3 = 0x00000008;
    public static final int RES_e5 = 0x00000004;
    public static final int RES_e6 = 0x00000008;
    public static final int RES_e7 = 0x00000014;
    public static final int RES_e8 = 0x0000001d;
    public static final int RES_f0 = 0x00000001;
    public static final int RES_f1 = 0x00000020;
    public static final int RES_f2 = 0x00000006;
    public static final int RES_f3 = 0x00000009;
    public static final int RES_f4 = 0x00000000;
    public static final int RES_f5 = 0x00000005;
    public static final int RES_f6 = 0x00000009;
    public static final int RES_f7 = 0x00000015;
    public static final int RES_f8 = 0x0000001e;
    public static final int RES_g0 = 0x00000002;
    public static final int RES_g1 = 0x00000021;
    public static final int RES_g2 = 0x00000007;
    public static final int RES_g3 = 0x0000000a;
    public static final int RES_g4 = 0x00000001;
    public static final int RES_g5 = 0x00000006;
    public static final int RES_g7 = 0x00000016;
    public static final int RES_g8 = 0x0000001f;
    public static final int RES_h0 = 0x00000003;
    public static final int RES_h1 = 0x00000022;
    public static final int RES_h2 = 0x00000008;
    public static final int RES_h3 = 0x0000000b;
    public static final int RES_h5 = 0x00000007;
    public static final int RES_h6 = 0x00000000;
    public static final int RES_h7 = 0x00000017;
    public static final int RES_h8 = 0x00000020;
    public static final int RES_i0 = 0x00000004;
    public static final int RES_i1 = 0x00000023;
    public static final int RES_i2 = 0x00000009;
    public static final int RES_i3 = 0x0000000c;
    public static final int RES_i4 = 0x00000000;
    public static final int RES_i5 = 0x00000008;
    public static final int RES_i6 = 0x00000001;
    public static final int RES_i7 = 0x00000018;
    public static final int RES_i8 = 0x00000021;
    public static final int RES_j0 = 0x00000005;
    public static final int RES_j1 = 0x00000024;
    public static final int RES_j2 = 0x0000000a;
    public static final int RES_j3 = 0x0000000d;
    public static final int RES_j4 = 0x00000001;
    public static final int RES_j5 = 0x00000009;
    public static final int RES_j6 = 0x00000002;
    public static final int RES_j7 = 0x00000019;
    public static final int RES_j8 = 0x00000022;
    public static final int RES_k0 = 0x00000006;
    public static final int RES_k1 = 0x00000025;
    public static final int RES_k2 = 0x0000000b;
    public static final int RES_k3 = 0x0000000e;
    public static final int RES_k4 = 0x00000002;
    public static final int RES_k5 = 0x0000000a;
    public static final int RES_k6 = 0x00000003;
    public static final int RES_k8 = 0x00000023;
    /**
     * Java names are case-sensitive, so RES_l (0) and RES_L (7) are distinct fields. The same
     * holds for pairs of array names such as RES_ARRAY_a and RES_ARRAY_A.
     */
    public static final int RES_l = 0x00000000;
    public static final int RES_l0 = 0x00000007;
    public static final int RES_l1 = 0x00000027;
    public static final int RES_l2 = 0x0000000c;
    public static final int RES_l3 = 0x0000000f;
    public static final int RES_l5 = 0x0000000b;
    public static final int RES_l6 = 0x00000004;
    public static final int RES_l7 = 0x00000000;
    public static final int RES_l8 = 0x00000024;
    public static final int RES_m = 0x00000001;
    public static final int RES_m0 = 0x00000008;
    public static final int RES_m1 = 0x00000028;
    public static final int RES_m2 = 0x0000000f;
    public static final int RES_m3 = 0x00000010;
    public static final int RES_m4 = 0x00000000;
    public static final int RES_m5 = 0x0000000c;
    public static final int RES_m6 = 0x00000005;
    public static final int RES_m7 = 0x00000001;
    public static final int RES_m8 = 0x00000025;
    public static final int RES_n = 0x00000002;
    public static final int RES_n0 = 0x00000009;
    public static final int RES_n1 = 0x00000029;
    public static final int RES_n2 = 0x00000010;
    public static final int RES_n3 = 0x00000013;
    public static final int RES_n4 = 0x00000001;
    public static final int RES_n5 = 0x0000000d;
    public static final int RES_n6 = 0x00000006;
    public static final int RES_n7 = 0x00000002;
    public static final int RES_n8 = 0x00000026;
    public static final int RES_o = 0x00000003;
    public static final int RES_o0 = 0x0000000a;
    public static final int RES_o3 = 0x00000014;
    public static final int RES_o4 = 0x00000002;
    public static final int RES_o5 = 0x0000000e;
    public static final int RES_o6 = 0x00000009;
    public static final int RES_o7 = 0x00000003;
    public static final int RES_o8 = 0x00000027;
    public static final int RES_p = 0x00000004;
    public static final int RES_p0 = 0x0000000b;
    public static final int RES_p1 = 0x00000000;
    public static final int RES_p2 = 0x00000000;
    public static final int RES_p5 = 0x0000000f;
    public static final int RES_p6 = 0x0000000a;
    public static final int RES_p7 = 0x00000004;
    public static final int RES_p8 = 0x00000028;
    public static final int RES_q = 0x00000005;
    public static final int RES_q0 = 0x0000000c;
    public static final int RES_q1 = 0x00000001;
    public static final int RES_q3 = 0x00000000;
    public static final int RES_q5 = 0x00000010;
    public static final int RES_q7 = 0x00000005;
    public static final int RES_q8 = 0x00000029;
    public static final int RES_r = 0x00000006;
    public static final int RES_r0 = 0x0000000d;
    public static final int RES_r1 = 0x00000002;
    public static final int RES_r2 = 0x00000000;
    public static final int RES_r3 = 0x00000001;
    public static final int RES_r4 = 0x00000000;
    public static final int RES_r5 = 0x00000011;
    public static final int RES_r7 = 0x00000006;
    public static final int RES_r8 = 0x0000002a;
    public static final int RES_s = 0x00000007;
    public static final int RES_s0 = 0x0000000e;
    public static final int RES_s1 = 0x00000003;
    public static final int RES_s2 = 0x00000001;
    public static final int RES_s3 = 0x00000002;
    public static final int RES_s4 = 0x00000001;
    public static final int RES_s5 = 0x00000012;
    public static final int RES_s7 = 0x00000007;
    public static final int RES_s8 = 0x0000002b;
    public static final int RES_t0 = 0x0000000f;
    public static final int RES_t1 = 0x00000004;
    public static final int RES_t4 = 0x00000002;
    public static final int RES_t5 = 0x00000013;
    public static final int RES_t6 = 0x00000000;
    public static final int RES_t7 = 0x00000008;
    public static final int RES_t8 = 0x0000002c;
    public static final int RES_u0 = 0x00000010;
    public static final int RES_u1 = 0x00000005;
    public static final int RES_u3 = 0x00000001;
    public static final int RES_u5 = 0x00000014;
    public static final int RES_u6 = 0x00000001;
    public static final int RES_u7 = 0x00000009;
    public static final int RES_u8 = 0x0000002d;
    public static final int RES_v = 0x00000000;
    public static final int RES_v0 = 0x00000011;
    public static final int RES_v1 = 0x00000006;
    public static final int RES_v3 = 0x00000002;
    public static final int RES_v5 = 0x00000015;
    public static final int RES_v6 = 0x00000002;
    public static final int RES_v7 = 0x0000000a;
    public static final int RES_v8 = 0x0000002e;
    public static final int RES_w = 0x00000001;
    public static final int RES_w2 = 0x00000000;
    public static final int RES_w3 = 0x00000003;
    public static final int RES_w5 = 0x00000016;
    public static final int RES_w6 = 0x00000003;
    public static final int RES_w7 = 0x0000000c;
    public static final int RES_w8 = 0x0000002f;
    public static final int RES_x = 0x00000002;
    public static final int RES_x1 = 0x00000000;
    public static final int RES_x2 = 0x00000001;
    public static final int RES_x3 = 0x00000004;
    public static final int RES_x5 = 0x00000017;
    public static final int RES_x6 = 0x00000004;
    public static final int RES_x7 = 0x0000000e;
    public static final int RES_x8 = 0x00000030;
    public static final int RES_y0 = 0x00000003;
    public static final int RES_y1 = 0x00000001;
    public static final int RES_y2 = 0x00000002;
    public static final int RES_y3 = 0x00000006;
    public static final int RES_y5 = 0x00000018;
    public static final int RES_y6 = 0x00000005;
    public static final int RES_y8 = 0x00000031;
    public static final int RES_z1 = 0x00000002;
    public static final int RES_z3 = 0x00000007;
    public static final int RES_z5 = 0x00000019;
    public static final int RES_z6 = 0x00000006;
    public static final int RES_z7 = 0x00000000;
    public static final int RES_z8 = 0x00000032;

	/**
	 * final fixes only the field's reference; the array's elements can still be assigned, and
	 * every reader sees the one shared array. Array contents are not compile-time constants, so
	 * readers fetch them at run time and see edits here without being recompiled. Touching any
	 * array field triggers class initialization, which builds all arrays at once. This array has
	 * 29 entries (valid indices 0 to 28) in ascending order, so Arrays.binarySearch gives correct
	 * results on it only while that order holds.
	 */
	public static final int[] RES_ARRAY_a = new int[] {
    	2130903111, 2130903118, 2130903119, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903370, 2130903391, 2130903392, 2130903431, 2130903547, 2130903554, 2130903560, 2130903561, 2130903565, 2130903586, 2130903610, 2130903737, 2130903840, 2130903895, 2130903903, 2130903904, 2130904022, 2130904026, 2130904161, 2130904174
    };
    /**
     * Holds exactly one entry, at index 0. The same number is also the first entry of
     * RES_ARRAY_Q1, RES_ARRAY_K2 and RES_ARRAY_Z4.
     */
    public static final int[] RES_ARRAY_b = new int[] {
    	16842931
    };
    /**
     * Its single value, 16843071, also appears in RES_ARRAY_x0, RES_ARRAY_L1, RES_ARRAY_M1,
     * RES_ARRAY_O1, RES_ARRAY_A7 and RES_ARRAY_R8.
     */
    public static final int[] RES_ARRAY_c = new int[] {
    	16843071
    };
    /**
     * An empty array, not null. Its length is 0, a for-each loop over it runs zero times, and
     * reading any index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] RES_ARRAY_d = new int[] {
    };
    /**
     * Five of these six entries also appear in RES_ARRAY_a. Only 2130903264 is not, and it sits at
     * index 2, so the two arrays are not interchangeable by position.
     */
    public static final int[] RES_ARRAY_e = new int[] {
    	2130903111, 2130903118, 2130903264, 2130903547, 2130904026, 2130904174
    };
    /**
     * Two entries, at indices 0 and 1, in ascending order.
     */
    public static final int[] RES_ARRAY_f = new int[] {
    	2130903455, 2130903593
    };
    /**
     * Eight entries in ascending order. One comes from the smaller number range and seven from the
     * larger one.
     */
    public static final int[] RES_ARRAY_g = new int[] {
    	16842994, 2130903176, 2130903177, 2130903725, 2130903726, 2130903835, 2130903967, 2130903969
    };
    /**
     * Holds the same six values in the same order as RES_ARRAY_D6, but the two are separate
     * objects. Comparing them with == gives false, Arrays.equals gives true, and writing into one
     * leaves the other unchanged.
     */
    public static final int[] RES_ARRAY_h = new int[] {
    	16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 appears here at index 1, as the first entry of RES_ARRAY_j, and as the only entry
     * of RES_ARRAY_E6.
     */
    public static final int[] RES_ARRAY_i = new int[] {
    	16842960, 16843161
    };
    /**
     * Four entries; the last three, 16843849 to 16843851, are consecutive.
     */
    public static final int[] RES_ARRAY_j = new int[] {
    	16843161, 16843849, 16843850, 16843851
    };
    /**
     * Eight entries in ascending order: three from the smaller range followed by five from the
     * larger.
     */
    public static final int[] RES_ARRAY_k = new int[] {
    	16842964, 16843919, 16844096, 2130903431, 2130903456, 2130903715, 2130903716, 2130904012
    };
    /**
     * Lists 2130904006, 2130904007, 2130904009 and 2130904010, skipping 2130904008. That value
     * appears in RES_ARRAY_N3 instead.
     */
    public static final int[] RES_ARRAY_t = new int[] {
    	2130904006, 2130904007, 2130904009, 2130904010
    };
    /**
     * Three consecutive values, 2130903711 to 2130903713.
     */
    public static final int[] RES_ARRAY_u = new int[] {
    	2130903711, 2130903712, 2130903713
    };
    /**
     * Four entries. The last two, 2130904159 and 2130904160, lie just above the three values held
     * by RES_ARRAY_z.
     */
    public static final int[] RES_ARRAY_y = new int[] {
    	16843033, 2130903996, 2130904159, 2130904160
    };
    /**
     * Its three large values, 2130904155 to 2130904157, are exactly the numbers RES_ARRAY_q6 skips
     * between 2130904154 and 2130904158. The first entry, 16843074, is also the third entry of
     * RES_ARRAY_G6.
     */
    public static final int[] RES_ARRAY_z = new int[] {
    	16843074, 2130904155, 2130904156, 2130904157
    };
    /**
     * Seven entries. 16842804 is also the first entry of RES_ARRAY_B, RES_ARRAY_z0, RES_ARRAY_l4,
     * RES_ARRAY_M8 and RES_ARRAY_R8.
     */
    public static final int[] RES_ARRAY_A = new int[] {
    	16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 entries in ascending order. The last four, 2130903525, 2130903534, 2130904076 and
     * 2130904131, are also the last four of RES_ARRAY_k7.
     */
    public static final int[] RES_ARRAY_B = new int[] {
    	16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903404, 2130903405, 2130903406, 2130903407, 2130903409, 2130903410, 2130903411, 2130903412, 2130903435, 2130903494, 2130903525, 2130903534, 2130903636, 2130903718, 2130904076, 2130904131
    };
    /**
     * Over a hundred entries. The only link between an entry and any data is its position, so
     * inserting or removing a value here shifts every later index by one.
     */
    public static final int[] RES_ARRAY_C = new int[] {
    	16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903082, 2130903083, 2130903084, 2130903085, 2130903103, 2130903151, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903179, 2130903180, 2130903212, 2130903221, 2130903277, 2130903278, 2130903279, 2130903281, 2130903282, 2130903283, 2130903284, 2130903301, 2130903303, 2130903314, 2130903342, 2130903388, 2130903389, 2130903390, 2130903394, 2130903399, 2130903416, 2130903417, 2130903420, 2130903421, 2130903422, 2130903560, 2130903580, 2130903721, 2130903722, 2130903723, 2130903724, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903866, 2130903867, 2130903868, 2130903894, 2130903896, 2130903911, 2130903913, 2130903914, 2130903915, 2130903945, 2130903948, 2130903949, 2130903950, 2130903984, 2130903985, 2130904033, 2130904099, 2130904101, 2130904102, 2130904103, 2130904105, 2130904106, 2130904107, 2130904108, 2130904119, 2130904120, 2130904176, 2130904177, 2130904179, 2130904180, 2130904234, 2130904249, 2130904250, 2130904251, 2130904252, 2130904253, 2130904254, 2130904255, 2130904256, 2130904257, 2130904258
    };
    /**
     * Twelve entries in ascending order, ending with the consecutive pair 2130904232 and
     * 2130904233.
     */
    public static final int[] RES_ARRAY_D = new int[] {
    	2130903112, 2130903122, 2130903123, 2130903125, 2130903126, 2130903127, 2130903562, 2130903563, 2130903782, 2130903847, 2130904232, 2130904233
    };
    /**
     * Nine entries. Of its last three, 2130904188, 2130904191 and 2130904193, only 2130904188 also
     * appears in RES_ARRAY_q6.
     */
    public static final int[] RES_ARRAY_Q = new int[] {
    	16843065, 2130903552, 2130903587, 2130903796, 2130903960, 2130903962, 2130904188, 2130904191, 2130904193
    };
    /**
     * Twelve entries. It holds 2130903859, 2130903861 and 2130903862 from RES_ARRAY_C2, but not
     * that array's 2130903865.
     */
    public static final int[] RES_ARRAY_Z = new int[] {
    	2130903120, 2130903431, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903555, 2130903839, 2130903859, 2130903861, 2130903862
    };
    /**
     * Two entries; 16843072 also appears in RES_ARRAY_x0 and RES_ARRAY_Q8.
     */
    public static final int[] RES_ARRAY_a0 = new int[] {
    	16843072, 2130903604
    };
    /**
     * 19 entries, and all four values of RES_ARRAY_C2 are among them. It lists 2130903138 to
     * 2130903142 and 2130903144 to 2130903146 but not 2130903143, which is the only value of
     * RES_ARRAY_S5. It ends with the two values that make up RES_ARRAY_e4.
     */
    public static final int[] RES_ARRAY_d0 = new int[] {
    	16843039, 16843040, 16843840, 2130903120, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903144, 2130903145, 2130903146, 2130903540, 2130903859, 2130903861, 2130903862, 2130903865, 2130903954, 2130903957
    };
    /**
     * Holds one entry, so index 0 is its only valid position.
     */
    public static final int[] RES_ARRAY_w0 = new int[] {
    	2130903086
    };
    /**
     * 13 entries. Of the run 2130903333 to 2130903339 held in full by RES_ARRAY_g6, it keeps 333,
     * 334, 336, 337 and 339 but lacks 2130903335 and 2130903338.
     */
    public static final int[] RES_ARRAY_x0 = new int[] {
    	16843071, 16843072, 2130903190, 2130903191, 2130903192, 2130903194, 2130903195, 2130903196, 2130903333, 2130903334, 2130903336, 2130903337, 2130903339
    };
    /**
     * Over forty entries, starting with 16842804. Like several other arrays it also contains the
     * pair 2130903954 and 2130903957.
     */
    public static final int[] RES_ARRAY_z0 = new int[] {
    	16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903215, 2130903216, 2130903219, 2130903220, 2130903222, 2130903223, 2130903224, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232, 2130903237, 2130903238, 2130903239, 2130903241, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903445, 2130903553, 2130903566, 2130903570, 2130903927, 2130903954, 2130903957, 2130903964, 2130904121, 2130904136
    };
    /**
     * Seven entries; 2130903951 and 2130903971 also appear in RES_ARRAY_p3.
     */
    public static final int[] RES_ARRAY_o1 = new int[] {
    	2130903214, 2130903233, 2130903234, 2130903235, 2130903951, 2130903970, 2130903971
    };
    /**
     * Three entries; 2130903590 and 2130903591 are consecutive.
     */
    public static final int[] RES_ARRAY_w1 = new int[] {
    	2130903588, 2130903590, 2130903591
    };
    public static final int[] RES_ARRAY_A1 = new int[] {
    	2130903253, 2130903256
    };
    /**
     * Three entries; its middle value, 2130903770, is also the only value of RES_ARRAY_L5.
     */
    public static final int[] RES_ARRAY_D1 = new int[] {
    	2130903254, 2130903770, 2130903952
    };
    /**
     * 23 entries, including the unbroken run 2130903458 to 2130903465 (eight values).
     */
    public static final int[] RES_ARRAY_H1 = new int[] {
    	2130903268, 2130903269, 2130903270, 2130903340, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903472, 2130903536, 2130903785, 2130903939, 2130903941, 2130904013, 2130904161, 2130904163, 2130904164, 2130904171, 2130904175
    };
    /**
     * Two consecutive values.
     */
    public static final int[] RES_ARRAY_I1 = new int[] {
    	2130903649, 2130903650
    };
    /**
     * Five entries; 16843173 is also the first entry of RES_ARRAY_A2 and appears in RES_ARRAY_D4.
     */
    public static final int[] RES_ARRAY_J1 = new int[] {
    	16843173, 16843551, 16844359, 2130903087, 2130903632
    };
    /**
     * Four entries; 2130903181 is also the first value of RES_ARRAY_X3 and RES_ARRAY_b4.
     */
    public static final int[] RES_ARRAY_K1 = new int[] {
    	16843015, 2130903174, 2130903181, 2130903182
    };
    /**
     * Over a hundred entries. Between 2130903651 and 2130903714 it holds long runs that
     * RES_ARRAY_M1, RES_ARRAY_O1 and RES_ARRAY_I2 also contain. Each of those arrays adds or drops
     * a few values, so the same index does not pick the same value across the four.
     */
    public static final int[] RES_ARRAY_L1 = new int[] {
    	16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092, 2130903093, 2130903131, 2130903132, 2130903133, 2130903208, 2130903322, 2130903323, 2130903403, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903543, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903714, 2130903829, 2130903830, 2130903874, 2130903881, 2130903887, 2130903905, 2130903906, 2130903907, 2130904196, 2130904198, 2130904200, 2130904240
    };
    /**
     * Unlike RES_ARRAY_L1, it includes 16842965 to 16842969 and 2130903710, so its positions after
     * its first entry differ from that array's.
     */
    public static final int[] RES_ARRAY_M1 = new int[] {
    	16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903131, 2130903132, 2130903133, 2130903208, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903319, 2130903322, 2130903323, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903543, 2130903643, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903710, 2130903714
    };
    public static final int[] RES_ARRAY_N1 = new int[] {
    	2130903325, 2130903886
    };
    /**
     * Repeats most of RES_ARRAY_L1 but is not a copy. It adds 16843189 and 16843190 and lacks
     * 2130903669 and 2130903692, so an index valid in one array may name a different value in the
     * other.
     */
    public static final int[] RES_ARRAY_O1 = new int[] {
    	16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092, 2130903093, 2130903131, 2130903132, 2130903133, 2130903208, 2130903318, 2130903322, 2130903323, 2130903386, 2130903403, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903543, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903714, 2130903829, 2130903830, 2130903874, 2130903881, 2130903887, 2130903907, 2130904198, 2130904200
    };
    public static final int[] RES_ARRAY_P1 = new int[] {
    	2130903631, 2130904011
    };
    /**
     * Seven entries. 2130903697, 2130903707 and 2130903708 are values that RES_ARRAY_L1,
     * RES_ARRAY_M1, RES_ARRAY_O1 and RES_ARRAY_I2 all skip within their long runs.
     */
    public static final int[] RES_ARRAY_Q1 = new int[] {
    	16842931, 2130903646, 2130903647, 2130903648, 2130903697, 2130903707, 2130903708
    };
    /**
     * Eleven entries. It lists 2130903364 to 2130903369 and 2130903371 to 2130903373, skipping
     * 2130903370, which RES_ARRAY_a holds.
     */
    public static final int[] RES_ARRAY_R1 = new int[] {
    	2130903101, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903371, 2130903372, 2130903373, 2130903793
    };
    public static final int[] RES_ARRAY_S1 = new int[] {
    	2130903099, 2130903100, 2130903130, 2130903276, 2130903408, 2130903539, 2130903983, 2130904143
    };
    /**
     * Single entry 2130903431. The same value appears in RES_ARRAY_a, RES_ARRAY_k, RES_ARRAY_Z,
     * RES_ARRAY_U1, RES_ARRAY_Y1, RES_ARRAY_V2, RES_ARRAY_J4, RES_ARRAY_Z4 and RES_ARRAY_s6.
     */
    public static final int[] RES_ARRAY_T1 = new int[] {
    	2130903431
    };
    public static final int[] RES_ARRAY_U1 = new int[] {
    	2130903267, 2130903431, 2130903466, 2130903553, 2130903964, 2130903968
    };
    /**
     * Two consecutive values. RES_ARRAY_o2 holds only the first of them.
     */
    public static final int[] RES_ARRAY_V1 = new int[] {
    	2130903136, 2130903137
    };
    /**
     * 17 entries, starting with 16842766 and ending with 2130904228.
     */
    public static final int[] RES_ARRAY_Y1 = new int[] {
    	16842766, 2130903120, 2130903121, 2130903150, 2130903431, 2130903445, 2130903478, 2130903479, 2130903553, 2130903564, 2130903784, 2130903901, 2130903927, 2130903954, 2130903957, 2130903964, 2130904228
    };
    public static final int[] RES_ARRAY_o2 = new int[] {
    	2130903136
    };
    public static final int[] RES_ARRAY_q2 = new int[] {
    	2130903621, 2130903719
    };
    /**
     * Seven consecutive values, 2130903526 to 2130903532. RES_ARRAY_u2 holds the neighbours
     * 2130903524 and 2130903533 to 2130903535, so the two arrays share no entry.
     */
    public static final int[] RES_ARRAY_t2 = new int[] {
    	2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532
    };
    /**
     * Ten entries: five from the smaller range, then 2130903524, 2130903533 to 2130903535, and
     * 2130904205.
     */
    public static final int[] RES_ARRAY_u2 = new int[] {
    	16844082, 16844083, 16844095, 16844143, 16844144, 2130903524, 2130903533, 2130903534, 2130903535, 2130904205
    };
    public static final int[] RES_ARRAY_v2 = new int[] {
    	16843017, 16843264, 2130903537
    };
    /**
     * All twelve entries come from the smaller range; the last four, 16844048 to 16844051, are
     * consecutive.
     */
    public static final int[] RES_ARRAY_z2 = new int[] {
    	16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] RES_ARRAY_A2 = new int[] {
    	16843173, 16844052
    };
    /**
     * 14 entries, including the consecutive run 2130903581 to 2130903584.
     */
    public static final int[] RES_ARRAY_B2 = new int[] {
    	2130903089, 2130903147, 2130903168, 2130903341, 2130903361, 2130903581, 2130903582, 2130903583, 2130903584, 2130903857, 2130903929, 2130903930, 2130903932, 2130904242
    };
    public static final int[] RES_ARRAY_C2 = new int[] {
    	2130903859, 2130903861, 2130903862, 2130903865
    };
    /**
     * 19 entries. Its indices 1 to 11 (16843552 through 16843840) match the first eleven entries
     * of RES_ARRAY_S8.
     */
    public static final int[] RES_ARRAY_D2 = new int[] {
    	16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903363, 2130903538, 2130903829, 2130903831, 2130904196, 2130904198, 2130904200
    };
    /**
     * 21 entries. It begins like RES_ARRAY_D2 without that array's 16843552 and 16843553, and it
     * ends with 2130904244 to 2130904248.
     */
    public static final int[] RES_ARRAY_E2 = new int[] {
    	16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903363, 2130903538, 2130903829, 2130903831, 2130904198, 2130904200, 2130904244, 2130904245, 2130904246, 2130904247, 2130904248
    };
    public static final int[] RES_ARRAY_F2 = new int[] {
    	2130903363, 2130903403, 2130903538, 2130903629, 2130903831, 2130903874, 2130903876, 2130903877, 2130903878, 2130903879, 2130903972, 2130904198
    };
    /**
     * Also 21 entries, with the same first 16 values as RES_ARRAY_E2. Its last five, 2130904243 to
     * 2130904247, sit one lower than E2's, so only indices 0 to 15 agree between the two.
     */
    public static final int[] RES_ARRAY_G2 = new int[] {
    	16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903363, 2130903538, 2130903829, 2130903831, 2130904198, 2130904200, 2130904243, 2130904244, 2130904245, 2130904246, 2130904247
    };
    /**
     * 13 entries, ending with two consecutive triples: 2130904202 to 2130904204 and 2130904236 to
     * 2130904238.
     */
    public static final int[] RES_ARRAY_H2 = new int[] {
    	2130903538, 2130903831, 2130903832, 2130903833, 2130903849, 2130903851, 2130903852, 2130904202, 2130904203, 2130904204, 2130904236, 2130904237, 2130904238
    };
    /**
     * Holds the same run from 2130903651 upward as RES_ARRAY_L1 but skips 2130903685, so every
     * later position differs by one.
     */
    public static final int[] RES_ARRAY_I2 = new int[] {
    	16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903131, 2130903132, 2130903133, 2130903208, 2130903322, 2130903323, 2130903543, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903709, 2130903714, 2130903783, 2130903787, 2130903795, 2130903799
    };
    public static final int[] RES_ARRAY_J2 = new int[] {
    	16842927, 16842948, 16843046, 16843047, 16843048, 2130903392, 2130903397, 2130903788, 2130903963
    };
    public static final int[] RES_ARRAY_K2 = new int[] {
    	16842931, 16842996, 16842997, 16843137
    };
    public static final int[] RES_ARRAY_L2 = new int[] {
    	2130903585, 2130903589
    };
    /**
     * Two consecutive values, 16843436 and 16843437.
     */
    public static final int[] RES_ARRAY_M2 = new int[] {
    	16843436, 16843437
    };
    /**
     * Four consecutive values, 2130903113 to 2130903116.
     */
    public static final int[] RES_ARRAY_N2 = new int[] {
    	2130903113, 2130903114, 2130903115, 2130903116
    };
    /**
     * Six consecutive values, 2130903742 to 2130903747.
     */
    public static final int[] RES_ARRAY_S2 = new int[] {
    	2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747
    };
    /**
     * Single entry; 16843296 also appears in RES_ARRAY_U5.
     */
    public static final int[] RES_ARRAY_T2 = new int[] {
    	16843296
    };
    /**
     * 21 entries. 2130903349 is the one value RES_ARRAY_V5 skips in its run.
     */
    public static final int[] RES_ARRAY_V2 = new int[] {
    	16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903120, 2130903121, 2130903349, 2130903431, 2130903565, 2130903567, 2130903568, 2130903569, 2130903571, 2130903572, 2130903927, 2130903954, 2130903957, 2130904014, 2130904015
    };
    public static final int[] RES_ARRAY_p3 = new int[] {
    	2130903213, 2130903951, 2130903971
    };
    /**
     * Ends with 2130904262, the largest value in this class. That is still 16,579,385 below
     * Integer.MAX_VALUE (2147483647), so it fits as a plain int literal.
     */
    public static final int[] RES_ARRAY_t3 = new int[] {
    	16843277, 2130903376, 2130903377, 2130903378, 2130903379, 2130903845, 2130903912, 2130904260, 2130904261, 2130904262
    };
    /**
     * Ten entries. Its first four, 16843191 to 16843194, are the same values RES_ARRAY_V2 holds at
     * indices 1 to 4.
     */
    public static final int[] RES_ARRAY_C3 = new int[] {
    	16843191, 16843192, 16843193, 16843194, 2130903602, 2130903614, 2130903615, 2130903622, 2130903623, 2130903627
    };
    public static final int[] RES_ARRAY_N3 = new int[] {
    	16843237, 2130903193, 2130903215, 2130903217, 2130903218, 2130903219, 2130903927, 2130903954, 2130903957, 2130904008, 2130904014, 2130904015
    };
    /**
     * Same two values as RES_ARRAY_b4, in the same order, yet a separate object. Equality checks
     * must use Arrays.equals rather than ==.
     */
    public static final int[] RES_ARRAY_X3 = new int[] {
    	2130903181, 2130904229
    };
    public static final int[] RES_ARRAY_a4 = new int[] {
    	2130903393, 2130903395, 2130903396, 2130903398
    };
    public static final int[] RES_ARRAY_b4 = new int[] {
    	2130903181, 2130904229
    };
    /**
     * Its pair, 2130903954 and 2130903957, also appears in RES_ARRAY_d0, RES_ARRAY_z0,
     * RES_ARRAY_Y1, RES_ARRAY_V2, RES_ARRAY_N3, RES_ARRAY_g6, RES_ARRAY_Z4 and RES_ARRAY_A7.
     */
    public static final int[] RES_ARRAY_e4 = new int[] {
    	2130903954, 2130903957
    };
    /**
     * Same length as RES_ARRAY_l4 and equal to it at indices 1 and 2; only the first entry differs
     * (16843958 here, 16842804 there).
     */
    public static final int[] RES_ARRAY_h4 = new int[] {
    	16843958, 16844159, 2130903718
    };
    public static final int[] RES_ARRAY_l4 = new int[] {
    	16842804, 16844159, 2130903718
    };
    public static final int[] RES_ARRAY_p4 = new int[] {
    	2130903255, 2130903630
    };
    public static final int[] RES_ARRAY_q4 = new int[] {
    	2130903839, 2130904023, 2130904162
    };
    /**
     * Six entries. The first five also appear in RES_ARRAY_v4, but the last, 16843232, does not;
     * v4 has 16843233 instead.
     */
    public static final int[] RES_ARRAY_u4 = new int[] {
    	16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 entries: thirteen from the smaller range, then ten from the larger.
     */
    public static final int[] RES_ARRAY_v4 = new int[] {
    	16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903088, 2130903326, 2130903571, 2130903572, 2130903848, 2130903961, 2130904182
    };
    /**
     * Nine entries, with six consecutive values from 16843052 to 16843057.
     */
    public static final int[] RES_ARRAY_w4 = new int[] {
    	16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903900, 2130904016
    };
    /**
     * Six consecutive values, 2130903800 to 2130903805.
     */
    public static final int[] RES_ARRAY_x4 = new int[] {
    	2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805
    };
    public static final int[] RES_ARRAY_y4 = new int[] {
    	2130903092, 2130903093, 2130903403, 2130903828, 2130903830, 2130903874, 2130903905, 2130903906, 2130903907, 2130904198
    };
    public static final int[] RES_ARRAY_z4 = new int[] {
    	2130903850, 2130903853
    };
    public static final int[] RES_ARRAY_A4 = new int[] {
    	2130903096, 2130903362, 2130903643, 2130903806, 2130903829, 2130903965
    };
    public static final int[] RES_ARRAY_B4 = new int[] {
    	2130903380, 2130903644
    };
    /**
     * Three consecutive values, 2130904073 to 2130904075.
     */
    public static final int[] RES_ARRAY_C4 = new int[] {
    	2130904073, 2130904074, 2130904075
    };
    public static final int[] RES_ARRAY_D4 = new int[] {
    	16843093, 16843097, 16843173, 2130903741, 2130903954
    };
    /**
     * 14 entries in ascending order, starting with 2130903120 and 2130903431.
     */
    public static final int[] RES_ARRAY_J4 = new int[] {
    	2130903120, 2130903431, 2130903599, 2130903601, 2130903606, 2130903607, 2130903611, 2130903612, 2130903613, 2130903625, 2130903626, 2130903627, 2130903635, 2130903789
    };
    public static final int[] RES_ARRAY_Y4 = new int[] {
    	2130903546, 2130903609, 2130903790
    };
    /**
     * 34 entries. 2130903395 and 2130903396 also appear in RES_ARRAY_a4, and 2130903546 also
     * appears in RES_ARRAY_Y4.
     */
    public static final int[] RES_ARRAY_Z4 = new int[] {
    	16842931, 16842964, 16842973, 16843039, 2130903153, 2130903395, 2130903396, 2130903414, 2130903431, 2130903546, 2130903601, 2130903603, 2130903605, 2130903606, 2130903607, 2130903608, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903624, 2130903627, 2130903628, 2130903789, 2130903954, 2130903957, 2130904017, 2130904018, 2130904019, 2130904020, 2130904183
    };
    public static final int[] RES_ARRAY_G5 = new int[] {
    	2130903252, 2130904063
    };
    /**
     * 19 entries, including the runs 2130903991 to 2130903995 and 2130904184 to 2130904186.
     */
    public static final int[] RES_ARRAY_H5 = new int[] {
    	2130903102, 2130903400, 2130903401, 2130903402, 2130903717, 2130903779, 2130903786, 2130903834, 2130903843, 2130903855, 2130903928, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130904184, 2130904185, 2130904186
    };
    public static final int[] RES_ARRAY_I5 = new int[] {
    	16843126, 16843465, 2130903856
    };
    public static final int[] RES_ARRAY_J5 = new int[] {
    	2130904005
    };
    public static final int[] RES_ARRAY_K5 = new int[] {
    	16842972, 16843551, 2130903685, 2130903829, 2130904240
    };
    public static final int[] RES_ARRAY_L5 = new int[] {
    	2130903770
    };
    public static final int[] RES_ARRAY_N5 = new int[] {
    	2130903797, 2130904231
    };
    public static final int[] RES_ARRAY_O5 = new int[] {
    	2130903858, 2130903864
    };
    /**
     * Twelve entries, with the consecutive run 2130903480 to 2130903484.
     */
    public static final int[] RES_ARRAY_P5 = new int[] {
    	16842948, 16842987, 16842993, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903645, 2130903926, 2130903982, 2130903997
    };
    public static final int[] RES_ARRAY_Q5 = new int[] {
    	2130903594
    };
    /**
     * Its only value, 2130903143, is the one missing from the consecutive stretch in RES_ARRAY_d0.
     */
    public static final int[] RES_ARRAY_S5 = new int[] {
    	2130903143
    };
    /**
     * 17 entries: four from the smaller range and thirteen from the larger.
     */
    public static final int[] RES_ARRAY_U5 = new int[] {
    	16842970, 16843039, 16843296, 16843364, 2130903257, 2130903317, 2130903382, 2130903541, 2130903575, 2130903642, 2130903908, 2130903909, 2130903943, 2130903944, 2130904021, 2130904030, 2130904241
    };
    /**
     * Ten entries: 2130903344 to 2130903348 and 2130903350 to 2130903354, skipping 2130903349.
     */
    public static final int[] RES_ARRAY_V5 = new int[] {
    	2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354
    };
    public static final int[] RES_ARRAY_g6 = new int[] {
    	2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903954, 2130903957, 2130904014, 2130904015
    };
    /**
     * 22 entries. Its gap between 2130904148 and 2130904152 is filled by RES_ARRAY_G6, and its gap
     * between 2130904154 and 2130904158 by RES_ARRAY_z.
     */
    public static final int[] RES_ARRAY_q6 = new int[] {
    	16842766, 16842788, 16843078, 16843486, 16843487, 2130903544, 2130903545, 2130903633, 2130903634, 2130904144, 2130904145, 2130904146, 2130904147, 2130904148, 2130904152, 2130904153, 2130904154, 2130904158, 2130904188, 2130904189, 2130904190, 2130904192
    };
    /**
     * Three consecutive values, 2130903979 to 2130903981.
     */
    public static final int[] RES_ARRAY_r6 = new int[] {
    	2130903979, 2130903980, 2130903981
    };
    public static final int[] RES_ARRAY_s6 = new int[] {
    	16843039, 2130903077, 2130903094, 2130903117, 2130903120, 2130903121, 2130903431, 2130903780
    };
    public static final int[] RES_ARRAY_B6 = new int[] {
    	16842930, 16843126, 16843131, 16843362, 2130903895
    };
    /**
     * Two entries; 2130903324 is also the first entry of RES_ARRAY_U8.
     */
    public static final int[] RES_ARRAY_C6 = new int[] {
    	16842960, 2130903324
    };
    /**
     * Identical in content and order to RES_ARRAY_h, but a different object, so writes to one do
     * not show in the other.
     */
    public static final int[] RES_ARRAY_D6 = new int[] {
    	16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] RES_ARRAY_E6 = new int[] {
    	16843161
    };
    public static final int[] RES_ARRAY_F6 = new int[] {
    	2130903383
    };
    /**
     * 14 entries, including the consecutive run 2130904149 to 2130904151.
     */
    public static final int[] RES_ARRAY_G6 = new int[] {
    	16843044, 16843045, 16843074, 2130903966, 2130903990, 2130904031, 2130904032, 2130904034, 2130904149, 2130904150, 2130904151, 2130904187, 2130904194, 2130904195
    };
    /**
     * Its only value equals the second entry of RES_ARRAY_X3 and RES_ARRAY_b4.
     */
    public static final int[] RES_ARRAY_H6 = new int[] {
    	2130904229
    };
    public static final int[] RES_ARRAY_I6 = new int[] {
    	16842754, 16842994, 16843087
    };
    /**
     * 26 entries: 2130904035 to 2130904056 without a break, then 2130904058 and 2130904060 to
     * 2130904062, so 2130904057 and 2130904059 are absent.
     */
    public static final int[] RES_ARRAY_J6 = new int[] {
    	2130904035, 2130904036, 2130904037, 2130904038, 2130904039, 2130904040, 2130904041, 2130904042, 2130904043, 2130904044, 2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904050, 2130904051, 2130904052, 2130904053, 2130904054, 2130904055, 2130904056, 2130904058, 2130904060, 2130904061, 2130904062
    };
    /**
     * 16 entries: twelve from the smaller range, then the four values that also end RES_ARRAY_B.
     */
    public static final int[] RES_ARRAY_k7 = new int[] {
    	16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903525, 2130903534, 2130904076, 2130904131
    };
    public static final int[] RES_ARRAY_y7 = new int[] {
    	2130904126
    };
    /**
     * Over sixty entries; valid indices stop at length minus one.
     */
    public static final int[] RES_ARRAY_A7 = new int[] {
    	16842766, 16842906, 16843039, 16843071, 16843088, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903457, 2130903548, 2130903549, 2130903550, 2130903551, 2130903556, 2130903557, 2130903558, 2130903559, 2130903869, 2130903870, 2130903871, 2130903872, 2130903873, 2130903883, 2130903884, 2130903885, 2130903897, 2130903898, 2130903899, 2130903954, 2130903957, 2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904027, 2130904028, 2130904029
    };
    public static final int[] RES_ARRAY_M8 = new int[] {
    	16842804, 2130903443, 2130903444
    };
    /**
     * 30 entries. It shares the run 2130903327 to 2130903332 with RES_ARRAY_a.
     */
    public static final int[] RES_ARRAY_Q8 = new int[] {
    	16842927, 16843072, 2130903175, 2130903265, 2130903266, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903737, 2130903738, 2130903781, 2130903789, 2130903837, 2130903838, 2130903895, 2130904022, 2130904024, 2130904025, 2130904161, 2130904165, 2130904166, 2130904167, 2130904168, 2130904169, 2130904170, 2130904172, 2130904173
    };
    public static final int[] RES_ARRAY_R8 = new int[] {
    	16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903120
    };
    /**
     * Twelve entries. Its first eleven are RES_ARRAY_D2's entries at indices 1 to 11, and it ends
     * with 2130904196.
     */
    public static final int[] RES_ARRAY_S8 = new int[] {
    	16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904196
    };
    /**
     * Eleven entries, ending with 2130904197 and 2130904199.
     */
    public static final int[] RES_ARRAY_T8 = new int[] {
    	16842960, 2130903110, 2130903320, 2130903321, 2130903418, 2130903644, 2130903826, 2130903874, 2130903998, 2130904197, 2130904199
    };
    public static final int[] RES_ARRAY_U8 = new int[] {
    	2130903324, 2130903921, 2130903922, 2130903923, 2130903924
    };
    /**
     * Five entries; 16842752 is the smallest value in any array here.
     */
    public static final int[] RES_ARRAY_V8 = new int[] {
    	16842752, 16842970, 2130903860, 2130903863, 2130904141
    };
    public static final int[] RES_ARRAY_W8 = new int[] {
    	16842964, 2130903120, 2130903121
    };
    /**
     * Single entry 16842948. It is also the first entry of RES_ARRAY_L1, RES_ARRAY_M1,
     * RES_ARRAY_O1, RES_ARRAY_I2 and RES_ARRAY_P5.
     */
    public static final int[] RES_ARRAY_X8 = new int[] {
    	16842948
    };
    /**
     * Three entries; the last two, 16842994 and 16842995, are consecutive.
     */
    public static final int[] RES_ARRAY_Y8 = new int[] {
    	16842960, 16842994, 16842995
    };
}
